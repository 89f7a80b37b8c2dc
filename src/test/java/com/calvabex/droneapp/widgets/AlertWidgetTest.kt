/*
 * Shows an AlertWidget message, then shows an error two seconds later, and checks translationY two
 * seconds after that. By then four seconds have passed since the first show, more than the first
 * alert's 3 s, but only two since the second. The first alert's timeout must therefore not move
 * the second alert.
 */
package com.calvabex.droneapp.widgets

import android.app.Activity
import android.app.Application
import android.view.ContextThemeWrapper
import com.calvabex.droneapp.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertWidgetTest {
    @Test
    fun secondAlertStaysForItsOwnTimeout() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val alert = AlertWidget(ContextThemeWrapper(activity, R.style.AppTheme))
        activity.setContentView(alert)
        alert.setMessage("Saved")
        alert.show()
        // Advances the main looper's clock by 2 s and runs the tasks due in that time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        alert.setErrorMessage("Not saved")
        alert.show()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS) // past the first alert's 3 s
        assertEquals(0f, alert.translationY, 0f)
    }
}
