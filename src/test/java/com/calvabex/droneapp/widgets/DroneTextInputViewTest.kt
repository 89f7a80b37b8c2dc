/*
 * Builds a DroneTextInputView whose attributes make it required, with a length of 3 to 5. Each
 * validate call must put exactly one error on the TextInputLayout, checked in the order required,
 * minimum, maximum. The error must clear once the input is valid.
 */
package com.calvabex.droneapp.widgets

import android.app.Application
import android.view.ContextThemeWrapper
import com.calvabex.droneapp.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DroneTextInputViewTest {
    @Test
    fun validateShowsTheFirstBrokenRule() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.view_required, "true")
            .addAttribute(R.attr.view_min_length, "3").addAttribute(R.attr.view_max_length, "5").build()
        val view = DroneTextInputView(ctx, attrs)
        // Re-reads the layout's current error on each call; null means no error is shown.
        val error = { view.findViewById<TextInputLayout>(R.id.textInputLayout).error?.toString() }

        view.validate()
        assertEquals(ctx.getString(R.string.required_field), error())
        view.setText("ab")
        view.validate()
        // The message carries the entered length, 2 for "ab", not the limit of 3; the maximum
        // message likewise gets 6, not 5.
        assertEquals(ctx.getString(R.string.min_input_length_error, 2), error())
        view.setText("abcdef")
        view.validate()
        assertEquals(ctx.getString(R.string.max_input_length_error, 6), error())
        view.setText("abcd")
        view.validate()
        // "abcd" has 4 characters, within 3 to 5, so no rule is broken.
        assertFalse(view.hasError())
    }
}
