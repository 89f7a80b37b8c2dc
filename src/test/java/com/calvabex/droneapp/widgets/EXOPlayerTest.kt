/*
 * Starts an EXOPlayer on a clip served by a local HTTP server and records each VideoPlayerListener
 * callback as a word. It waits until "started" appears, then releases the player and clears the
 * list. After three more seconds of main-looper time the list must still be empty, so no poller
 * may fire after release.
 */
package com.calvabex.droneapp.widgets

import android.app.Application
import androidx.media3.ui.PlayerView
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EXOPlayerTest {
    @Test
    fun releaseWhilePlayingStopsThePollers() {
        // The served body is a 16x16 PNG encoded in memory.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Port 0 lets the system pick a free port, read back from server.address when building the
        // URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path gets the same image with status 200 and its exact length.
        server.createContext("/") { ex ->
            ex.responseHeaders.add("Content-Type", "image/png")
            ex.sendResponseHeaders(200, png.size.toLong())
            ex.responseBody.use { it.write(png) }
        }
        server.start()
        val ctx = RuntimeEnvironment.getApplication()
        val player = EXOPlayer(ctx, PlayerView(ctx))
        val events = mutableListOf<String>()
        player.setListener(object : VideoPlayerView.VideoPlayerListener {
            override fun onVideoPause() { events += "pause" }
            override fun onVideoStarted() { events += "started" }
            override fun onVideoStopped() { events += "stopped" }
            override fun onLengthChanged(newLength: Long) {}
            override fun onTimeChanged(newTime: Long) { events += "time" }
            override fun onBuffering(cacheValue: Long, isVideoPlaying: Boolean) { events += "buffering" }
            override fun onBufferingFinished() { events += "buffered" }
            override fun onError(restartTarget: VideoPlayerView.RestartTarget) { events += "error" }
        })
        try {
            player.start("http://127.0.0.1:${server.address.port}/clip.png")
            // The loop allows up to 2000 rounds of a 5 ms sleep plus 1 ms of looper time, about 10
            // s in all. The sleep gives real time to work off the main thread, such as the
            // server's handler, while the looper runs its posted callbacks.
            for (i in 0 until 2000) {
                if ("started" in events) break
                Thread.sleep(5)
                ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
            }
            // The event list is the failure message, so it shows which callbacks came if "started"
            // never did.
            assertTrue(events.toString(), "started" in events)
            player.release()
            events.clear()
            // The playback poller would divide by the released player's duration of 0.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            assertEquals(emptyList<String>(), events)
        } finally {
            // stop(0) shuts the server down without waiting, and it runs even when an assertion
            // fails.
            server.stop(0)
        }
    }
}
