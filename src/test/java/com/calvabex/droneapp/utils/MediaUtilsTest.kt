/*
 * Checks that createThumbnailAndDeleteOriginal returns null when the downloaded file cannot be
 * decoded as an image, and that the file then stays on disk.
 */
package com.calvabex.droneapp.utils

import android.app.Application
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBitmapFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaUtilsTest {

    @Test
    fun undecodableDownloadIsKept() = runBlocking {
        // With invalid data disallowed, Robolectric's BitmapFactory shadow yields no bitmap for
        // the text file.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val dir = MediaUtils.getFTPImageThumbnailsDir(RuntimeEnvironment.getApplication())
        val original = File(dir, "temp_a.jpg").apply { writeText("not an image") }
        assertNull(MediaUtils.createThumbnailAndDeleteOriginal(original, dir, "a.jpg"))
        assertTrue(original.exists())
    }
}
