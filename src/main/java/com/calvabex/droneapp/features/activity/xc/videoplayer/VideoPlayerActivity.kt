/*
 * A full-screen video player activity, opened either through navigation safe-args or through
 * intents built by the companion factories, which store the player config as an enum name plus a
 * device key, camera channel, stream URL, media item or media id. The companion's readers decode
 * those extras and prefer safe-args values over the older extras. onCreate picks one of three ways
 * to set up the view model, forces landscape for live and preview configs, and finishes when the
 * view model emits a close signal. Result codes tell the caller whether the user stopped the
 * stream, the screen turned off, or the player finished with a media item to show in details. The
 * screen-off receiver is registered in onCreate and released in onDestroy.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.navArgs
import com.calvabex.droneapp.R
import com.calvabex.droneapp.ScreenStateReceiver
import com.calvabex.droneapp.base.DroneMobileActivity
import com.calvabex.droneapp.core.droneViewModels
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.models.ScreenState
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.VideoPlayerConfig

class VideoPlayerActivity : DroneMobileActivity() {

    private val args by navArgs<VideoPlayerActivityArgs>()

    private val viewModel: VideoPlayerViewModel by droneViewModels()

    /**
     * Only SCREEN_OFF ends the stream, and it uses its own result code so the caller can tell it
     * apart from a user stop.
     */
    private val screenStateReceiver = ScreenStateReceiver { screenState ->
        if (screenState == ScreenState.SCREEN_OFF) {
            endStreamByScreenOff()
        }
    }

    private val screenOffIntentFilter = IntentFilter().apply { addAction(Intent.ACTION_SCREEN_OFF) }

    companion object {
        private const val EXTRA_VEHICLE_KEY = "deviceKey"
        const val EXTRA_CAMERA_CHANNEL = "cameraChannel"
        private const val EXTRA_STREAM_URL = "EXTRA_STREAM_URL"
        private const val EXTRA_VIDEO_PLAYER_CONFIG = "EXTRA_VIDEO_PLAYER_CONFIG"
        private const val EXTRA_MEDIA_ITEM = "EXTRA_MEDIA_ITEM"
        const val EXTRA_OPEN_MEDIA_DETAILS = "EXTRA_OPEN_MEDIA_DETAILS"
        private const val EXTRA_MEDIA_ID = "EXTRA_MEDIA_ID"

        /**
         * These codes start at 1, so they never collide with RESULT_OK (-1) or RESULT_CANCELED
         * (0), which the isResult helpers below would otherwise confuse.
         */
        private const val RESULT_STOP_STREAM = 1
        private const val RESULT_STOP_STREAM_FROM_SCREEN_OFF = 2
        private const val RESULT_FINISH_VIDEO_PLAYER_ACTIVITY = 3

        /**
         * The config is stored as its enum name, and getPlayerConfig turns it back with valueOf.
         */
        fun createIntentForWiFiPreview(parent: FragmentActivity, deviceKey: String, cameraChannel: CameraChannel) =
            Intent(parent, VideoPlayerActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_PLAYER_CONFIG, VideoPlayerConfig.WIFI_PREVIEW_FULL_SCREEN.name)
                putExtra(EXTRA_VEHICLE_KEY, deviceKey)
                putExtra(EXTRA_CAMERA_CHANNEL, cameraChannel)
            }

        fun createIntentForWiFiLive(parent: FragmentActivity, vehicle: VehicleResponse, cameraChannel: CameraChannel) =
            Intent(parent, VideoPlayerActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_PLAYER_CONFIG, VideoPlayerConfig.LIVE_VIEW_WIFI_FULL_SCREEN.name)
                putExtra(EXTRA_VEHICLE_KEY, vehicle.deviceKey)
                putExtra(EXTRA_CAMERA_CHANNEL, cameraChannel)
            }

        fun createIntentForLTELive(
            parent: FragmentActivity,
            vehicle: VehicleResponse,
            cameraChannel: CameraChannel,
            streamUrl: String
        ) = Intent(parent, VideoPlayerActivity::class.java).apply {
            putExtra(EXTRA_VIDEO_PLAYER_CONFIG, VideoPlayerConfig.LIVE_VIEW_LTE_FULL_SCREEN.name)
            putExtra(EXTRA_VEHICLE_KEY, vehicle.deviceKey)
            putExtra(EXTRA_CAMERA_CHANNEL, cameraChannel)
            putExtra(EXTRA_STREAM_URL, streamUrl)
        }

        // opened when a user taps push notifications
        fun createIntentForMediaUploadPushNotification(parent: Context, deviceKey: String, mediaId: Int) =
            Intent(parent, VideoPlayerActivity::class.java).apply {
                putExtra(EXTRA_VEHICLE_KEY, deviceKey)
                putExtra(EXTRA_MEDIA_ID, mediaId)
            }

        /**
         * Like the push path, this sets no config extra, so the standard full-screen config
         * applies.
         */
        fun createIntentForGallery(
            parent: FragmentActivity,
            deviceKey: String,
            mediaItem: MediaItem,
            cameraChannel: CameraChannel
        ) = Intent(parent, VideoPlayerActivity::class.java).apply {
            putExtra(EXTRA_VEHICLE_KEY, deviceKey)
            putExtra(EXTRA_MEDIA_ITEM, mediaItem)
            putExtra(EXTRA_CAMERA_CHANNEL, cameraChannel)
        }

        fun getVehicleKey(intent: Intent?) = intent?.getStringExtra(EXTRA_VEHICLE_KEY)

        fun getCameraChannel(intent: Intent?): CameraChannel? {
            // fromBundle can throw when the extras lack the safe-args keys, so runCatching turns
            // any failure into null and the legacy extra is tried next; a null intent is read as
            // an empty Bundle.
            val safeArgsCameraChannel = runCatching {
                VideoPlayerActivityArgs.fromBundle(intent?.extras ?: Bundle()).cameraChannel
            }.getOrNull()
            // from navigation
            if (safeArgsCameraChannel != null) {
                return safeArgsCameraChannel
            }
            // from old Intent
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra(EXTRA_CAMERA_CHANNEL, CameraChannel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getSerializableExtra(EXTRA_CAMERA_CHANNEL) as? CameraChannel
            }
        }

        /**
         * A missing extra gives STANDARD_FULL_SCREEN, but a string that matches no enum constant
         * makes valueOf throw.
         */
        fun getPlayerConfig(intent: Intent?) = intent?.getStringExtra(EXTRA_VIDEO_PLAYER_CONFIG)
            ?.let { VideoPlayerConfig.valueOf(it) } ?: VideoPlayerConfig.STANDARD_FULL_SCREEN

        /**
         * True only for the two WiFi configs; LTE live and the standard config both return false.
         */
        fun isWiFiConnection(intent: Intent?) =
            getPlayerConfig(intent) == VideoPlayerConfig.WIFI_PREVIEW_FULL_SCREEN ||
                    getPlayerConfig(intent) == VideoPlayerConfig.LIVE_VIEW_WIFI_FULL_SCREEN

        fun getMediaItem(intent: Intent?): MediaItem? {
            val safeArgsMediaItem = runCatching {
                VideoPlayerActivityArgs.fromBundle(intent?.extras ?: Bundle()).mediaItem
            }.getOrNull()
            // from navigation
            if (safeArgsMediaItem != null) {
                return safeArgsMediaItem
            }
            // from old Intent
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(EXTRA_MEDIA_ITEM, MediaItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra<MediaItem>(EXTRA_MEDIA_ITEM) as? MediaItem
            }
        }

        /**
         * Zero is the sentinel for "absent", so a stored id of 0 reads as null. For example, id 42
         * gives 42, and a missing extra gives the default 0, which becomes null.
         */
        fun getMediaId(intent: Intent?) =
            intent?.getIntExtra(EXTRA_MEDIA_ID, 0)?.takeIf { it != 0 }

        fun isResultStopStream(resultCode: Int) = resultCode == RESULT_STOP_STREAM
        fun isResultStopStreamFromScreenOff(resultCode: Int) = resultCode == RESULT_STOP_STREAM_FROM_SCREEN_OFF
        fun isResultFinishVideoPlayerActivity(resultCode: Int) = resultCode == RESULT_FINISH_VIDEO_PLAYER_ACTIVITY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so each created instance holds exactly
        // one registration.
        registerReceiver(screenStateReceiver, screenOffIntentFilter)

        // Precedence: a push media id loads by key and id first; otherwise a media item from args
        // or extras is used; otherwise, for live or preview, the channel and LTE URL are set, and
        // the URL is null for non-LTE launches.
        getMediaId(intent)?.let { viewModel.loadMedia(getVehicleKey(intent), it) }
            ?: when {
                getMediaItem(intent) != null -> {
                    viewModel.initWithMediaItem(getMediaItem(intent), getCameraChannel(intent))
                }
                args.mediaItem == null -> {
                    viewModel.setCameraChannel(getCameraChannel(intent))
                    viewModel.setLTEStreamUrl(intent.getStringExtra(EXTRA_STREAM_URL))
                }
                else -> Unit
            }

        // Only these three configs lock landscape; the standard config keeps the default
        // orientation.
        if (viewModel.playerConfig == VideoPlayerConfig.LIVE_VIEW_LTE_FULL_SCREEN ||
            viewModel.playerConfig == VideoPlayerConfig.LIVE_VIEW_WIFI_FULL_SCREEN ||
            viewModel.playerConfig == VideoPlayerConfig.WIFI_PREVIEW_FULL_SCREEN) {

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // Observed with the activity as lifecycle owner, so close signals arrive only while the
        // activity is started.
        viewModel.closeVideoPlayer.observe(this) { shouldClose ->
            if (shouldClose) {
                finish()
            }
        }
        setContentView(R.layout.video_player_activity)
        showFullScreen()
        updateStatusBarForDarkBackground()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(screenStateReceiver)
    }

    /**
     * EXTRA_OPEN_MEDIA_DETAILS is public so the caller can read the media item from the result
     * intent.
     */
    fun finishVideoPlayerActivity() {
        setResult(RESULT_FINISH_VIDEO_PLAYER_ACTIVITY, Intent().apply {
            putExtra(EXTRA_OPEN_MEDIA_DETAILS, viewModel.mediaItemToShowDetailsScreen)
        })
        finish()
    }

    private fun showFullScreen() {
        // Hides the status and navigation bars, lets a swipe show them briefly, and lets content
        // draw behind where they were.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // From API 28, FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, such
        // as into a display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    private fun updateStatusBarForDarkBackground() {
        window.decorView.apply {
            // Clearing every flag, including the light-status-bar flag, keeps the bar icons light
            // against the dark colours set below.
            systemUiVisibility = 0
        }
        window.statusBarColor = getColor(R.color.videoPlayerBackground)
        window.navigationBarColor = getColor(R.color.videoPlayerBackground)
    }

    /**
     * Public so hosted UI can stop the stream with a result the caller checks through
     * isResultStopStream.
     */
    fun endStream() {
        setResult(RESULT_STOP_STREAM)
        finish()
    }

    private fun endStreamByScreenOff() {
        setResult(RESULT_STOP_STREAM_FROM_SCREEN_OFF)
        finish()
    }

    /**
     * True only when a non-zero media id extra is present, which only the push notification
     * factory sets.
     */
    fun isOpenedFromPushNotification() = getMediaId(intent) != null
}
