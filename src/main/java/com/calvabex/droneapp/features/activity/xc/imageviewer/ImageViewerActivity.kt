/*
 * Hosts the image viewer layout full screen on a dark background and reports back to the screen
 * that started it. Callers build the launching intent with createIntentForGallery, and the
 * companion getters read the media item and camera channel back, trying the navigation-args bundle
 * first and the raw extras second. On creation the activity draws edge to edge, hides the status
 * bar and tints the system bars, then finishes whenever the view model's close flag turns true.
 * finishImageViewerActivity instead sets a result carrying the view model's details item, which
 * callers recognize with isResultFinishImageViewerActivity.
 */
package com.calvabex.droneapp.features.activity.xc.imageviewer

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.navArgs
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileActivity
import com.calvabex.droneapp.core.droneViewModels
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaItem

class ImageViewerActivity : DroneMobileActivity() {
    private val viewModel: ImageViewerViewModel by droneViewModels()
    private val args: ImageViewerActivityArgs by navArgs()

    companion object {
        private const val EXTRA_VEHICLE_KEY = "deviceKey"
        const val EXTRA_CAMERA_CHANNEL = "cameraChannel"
        const val EXTRA_OPEN_MEDIA_DETAILS = "EXTRA_OPEN_MEDIA_DETAILS"
        private const val RESULT_FINISH_IMAGE_VIEWER_ACTIVITY = 0
        private const val EXTRA_MEDIA_ITEM = "EXTRA_MEDIA_ITEM"

        // Prefers the navigation args and falls back to the plain intent extra.
        fun getMediaItem(intent: Intent?): MediaItem? =
            runCatching { ImageViewerActivityArgs.fromBundle(intent?.extras ?: Bundle()).mediaItem }
                .getOrNull()
                ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // runCatching turns a throwing fromBundle into null so the raw extra is tried;
                    // API 33 and up use the typed lookup, older levels the deprecated one.
                    intent?.getParcelableExtra(EXTRA_MEDIA_ITEM, MediaItem::class.java)
                }
                else {
                    val parcelableExtra = intent?.getParcelableExtra<MediaItem>(EXTRA_MEDIA_ITEM)
                    if (parcelableExtra is MediaItem) parcelableExtra else null
                }

        // Same two-step lookup as getMediaItem, but never null: when neither the args nor the
        // serializable extra yield a channel, Front is returned.
        fun getCameraChannel(intent: Intent?): CameraChannel =
            runCatching { ImageViewerActivityArgs.fromBundle(intent?.extras ?: Bundle()).cameraChannel }
                .getOrNull()
                ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getSerializableExtra(EXTRA_CAMERA_CHANNEL, CameraChannel::class.java)
                }
                else {
                    val serializableExtra = intent?.getSerializableExtra(EXTRA_CAMERA_CHANNEL)
                    if (serializableExtra is CameraChannel) serializableExtra else null
                }
                ?: CameraChannel.Front

        // Writes the extras under the keys that the getters' fallback lookups read.
        fun createIntentForGallery(
            parent: FragmentActivity,
            deviceKey: String,
            mediaItem: MediaItem,
            cameraChannel: CameraChannel,
        ): Intent =
            Intent(parent, ImageViewerActivity::class.java).also { intent ->
                intent.putExtra(EXTRA_VEHICLE_KEY, deviceKey)
                intent.putExtra(EXTRA_MEDIA_ITEM, mediaItem)
                intent.putExtra(EXTRA_CAMERA_CHANNEL, cameraChannel)
            }

        // Lets the launching screen tell a result set by finishImageViewerActivity apart from
        // other result codes.
        fun isResultFinishImageViewerActivity(resultCode: Int): Boolean = resultCode == RESULT_FINISH_IMAGE_VIEWER_ACTIVITY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.image_viewer_activity)

        showFullScreen()
        updateStatusBarForDarkBackground()

        // Only a true value closes the viewer, and this path finishes without setting a result,
        // unlike finishImageViewerActivity.
        viewModel.closeImageViewer.observe(this) {
            if (it) {
                finish()
            }
        }
    }

    fun finishImageViewerActivity() {
        val intent = Intent()
        // The details item is read from the view model at finish time, so whatever it holds then
        // is what the caller receives.
        intent.putExtra(EXTRA_OPEN_MEDIA_DETAILS, viewModel.mediaItemToShowDetailsScreen)
        setResult(RESULT_FINISH_IMAGE_VIEWER_ACTIVITY, intent)
        finish()
    }

    private fun showFullScreen() {
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        // Hidden bars reappear briefly on a swipe from the screen edge rather than staying shown.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // With decor fitting off, content draws behind the system bars; on API 28 and up the
        // no-limits flag also lets the window lay out beyond the screen's decor bounds.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.setFlags(
                android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun updateStatusBarForDarkBackground() {
        // Clearing the light status bar flag keeps icons light on the dark background.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        // Giving both bars the same background color makes them blend with the viewer's dark
        // background.
        val color = getColor(R.color.videoPlayerBackground)
        window.statusBarColor = color
        window.navigationBarColor = color
    }

}
