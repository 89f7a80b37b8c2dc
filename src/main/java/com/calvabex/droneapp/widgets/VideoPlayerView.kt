/*
 * Wraps a DroneMediaPlayer, built as an EXOPlayer on the layout's player view, in a FrameLayout
 * that overlays a progress bar, a start-stream button and a group of controls. Commands from the
 * host, such as start, stop, pause, seek and restart, go straight to the player. The player's
 * callbacks come back through one inner listener, which updates the tracked State, toggles the
 * overlay views and the controls animation, then forwards every event to the host's
 * VideoPlayerListener. The controls can show or auto-hide only while playing with default controls
 * enabled.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.VideoPlayerViewBinding
import com.calvabex.droneapp.features.activity.xc.videoplayer.ControlsVisibilityAnimationHandler
import javax.net.SocketFactory
import timber.log.Timber

class VideoPlayerView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    /**
     * Inflated attached to this view, so the player layout becomes this frame's child; being
     * declared above the init block, it already exists when init touches binding.
     */
    private val binding: VideoPlayerViewBinding = VideoPlayerViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Assigned in initPlayer from the init block, so it is set once construction finishes.
     */
    private lateinit var mediaPlayer: DroneMediaPlayer
    private var visibilityAnimationHandler: ControlsVisibilityAnimationHandler? = null
    /**
     * Kept so restart can replay the last stream; while empty, restart does nothing.
     */
    private var streamUrl = ""
    /**
     * Changed only by player callbacks, never by the commands, so right after stopVideo() it still
     * reads PLAYING until onVideoStopped arrives.
     */
    private var state = State.STOPPED
    /**
     * Tracks requests rather than callbacks: set by startStreamPlayback, cleared by stopVideo.
     */
    private var isStreaming = false
    /**
     * When false, a stop leaves the start button and progress bar as they were, and the controls
     * handler's lambdas both return false.
     */
    var showDefaultControls = true
    private var listener: VideoPlayerListener? = null

    enum class State {
        BUFFERING,
        PLAYING,
        PAUSED,
        STOPPED
    }

    val isVideoPlaying: Boolean
        get() = state === State.PLAYING

    val isVideoStopped: Boolean
        get() = state === State.STOPPED

    val isVideoPaused: Boolean
        get() = state === State.PAUSED

    init {
        // Takes the switch-camera button out of the controls group before anything can show the
        // group.
        setSwitchCameraVisibility(false)
        initPlayer()
    }

    private fun initPlayer() {
        mediaPlayer = EXOPlayer(context, binding.exoPlayerView)
        setupVisibilityHandler()
        setupMediaPlayerListener()
    }

    private fun setupMediaPlayerListener() {
        mediaPlayer.setListener(object : VideoPlayerListener {
            override fun onVideoStarted() {
                Timber.i("VideoPlayer: Video started")
                binding.progressBar.isVisible = false
                binding.ivStartStream.isVisible = false
                state = State.PLAYING
                visibilityAnimationHandler?.show()
                listener?.onVideoStarted()
            }

            override fun onVideoStopped() {
                Timber.i("VideoPlayer: Video stopped")
                if (showDefaultControls) {
                    binding.ivStartStream.isVisible = true
                    binding.progressBar.isVisible = false
                }
                state = State.STOPPED
                visibilityAnimationHandler?.hide()
                listener?.onVideoStopped()
            }

            override fun onVideoPause() {
                Timber.i("VideoPlayer: Video paused")
                state = State.PAUSED
                listener?.onVideoPause()
            }

            override fun onTimeChanged(time: Long) {
                listener?.onTimeChanged(time)
            }

            override fun onBuffering(buffering: Long, isVideoPlaying: Boolean) {
                // The spinner shows only when buffering happens while not playing; mid-playback
                // buffering keeps it hidden.
                binding.progressBar.isVisible = !isVideoPlaying
                binding.ivStartStream.isVisible = false
                listener?.onBuffering(buffering, isVideoPlaying)
            }

            override fun onBufferingFinished() {
                binding.progressBar.isVisible = false
                listener?.onBufferingFinished()
            }

            override fun onLengthChanged(length: Long) {
                listener?.onLengthChanged(length)
            }

            override fun onError(restartTarget: RestartTarget) {
                listener?.onError(restartTarget)
            }
        })
    }

    private fun setupVisibilityHandler() {
        // The lambdas are read on each use, so they reflect the current state and flag rather than
        // the values at setup.
        visibilityAnimationHandler = ControlsVisibilityAnimationHandler(
            listOf<View>(this),
            binding.groupControls,
            isEnabled = { isVideoPlaying && showDefaultControls },
            isAllowedToHide = { isVideoPlaying && showDefaultControls }
        )
    }

    fun setSocketFactory(factory: SocketFactory?) {
        mediaPlayer.setSocketFactory(factory)
    }

    /**
     * The URL is stored first so restart can reuse it. A call made while streaming or playing
     * stops the player before starting again, and the controls stay hidden until onVideoStarted
     * shows them.
     */
    fun startStreamPlayback(streamUrl: String) {
        this.streamUrl = streamUrl
        if (isStreaming || isVideoPlaying) {
            stopVideo()
            Timber.i("Trying to start stream while already streaming: $streamUrl")
        }
        Timber.i("Starting stream: $streamUrl")
        mediaPlayer.start(streamUrl)
        isStreaming = true
        binding.progressBar.isVisible = true
        visibilityAnimationHandler?.hide()
    }

    fun stopVideo() {
        isStreaming = false
        mediaPlayer.stop()
    }

    fun pause() {
        mediaPlayer.pause()
    }

    fun play() {
        mediaPlayer.play()
    }

    fun release() {
        mediaPlayer.release()
    }

    /**
     * Runs stop, release and start in that order on the same player, with the stored URL.
     */
    fun restart() {
        if (streamUrl.isNotEmpty()) {
            stopVideo()
            release()
            startStreamPlayback(streamUrl)
        }
    }

    /**
     * While full screen, the button shows the exit icon; otherwise it shows the enter icon.
     */
    fun setFullScreen(isFullScreen: Boolean) {
        if (isFullScreen) {
            binding.ivFullScreen.setImageResource(R.drawable.ic_video_player_fullscreen_out)
        } else {
            binding.ivFullScreen.setImageResource(R.drawable.ic_video_player_fullscreen_in)
        }
    }

    fun showProgress() {
        binding.progressBar.isVisible = true
        binding.ivStartStream.isVisible = false
    }

    fun setMicOn(isMicOn: Boolean) {
        binding.btnToggleMic.setImageResource(
            if (isMicOn) R.drawable.ic_gallery_player_mic_enabled
            else R.drawable.ic_gallery_player_mic_disabled
        )
    }

    /**
     * The mic id is always removed and then re-added only when visible, so it never appears twice.
     * For example, [a, mic, b] becomes [a, b, mic] when visible and [a, b] when not, with the
     * button hidden directly.
     */
    fun setMicToggleVisibility(visible: Boolean) {
        if (!visible) binding.btnToggleMic.isVisible = false

        // Remove the btnToggleMic ID, so it can be toggled on/off if needed
        val ids = binding.groupControls.referencedIds
            .filterNot { it == R.id.btnToggleMic }
            .toMutableList()

        if (visible) ids += R.id.btnToggleMic

        binding.groupControls.referencedIds = ids.toIntArray()
    }

    /**
     * Same remove-then-add handling as the mic toggle, applied to the switch-view button id.
     */
    fun setSwitchCameraVisibility(visible: Boolean) {
        if (!visible) binding.btnSwitchView.isVisible = false

        // Remove the btnSwitchView ID, so it can be toggled on/off if needed
        val ids = binding.groupControls.referencedIds
            .filterNot { it == R.id.btnSwitchView }
            .toMutableList()

        if (visible) ids += R.id.btnSwitchView

        binding.groupControls.referencedIds = ids.toIntArray()
    }

    /**
     * The start button hides itself before the host's block runs.
     */
    fun setOnStartStreamListener(block: () -> Unit) {
        binding.ivStartStream.setOnClickListener {
            binding.ivStartStream.isVisible = false
            block()
        }
    }

    /**
     * Playback is stopped before the host's full-screen block runs.
     */
    fun setOnFullScreenListener(block: () -> Unit) {
        binding.ivFullScreen.setOnClickListener {
            stopVideo()
            block()
        }
    }

    fun setOnToggleMicListener(block: () -> Unit) {
        binding.btnToggleMic.setOnClickListener { block() }
    }

    fun setOnSwitchViewListener(block: () -> Unit) {
        binding.btnSwitchView.setOnClickListener { block() }
    }

    fun seekTo(time: Long) {
        mediaPlayer.seekTo(time)
    }

    /**
     * The inner listener in setupMediaPlayerListener forwards each call here after updating the
     * view's own state.
     */
    interface VideoPlayerListener {
        /**
         * Video was paused.
         */
        fun onVideoPause()

        /**
         * Stream has started playing.
         */
        fun onVideoStarted()

        /**
         * Occurs when video has stopped.
         */
        fun onVideoStopped()

        /**
         * Length of current video has changed.
         */
        fun onLengthChanged(newLength: Long)

        /**
         * Video time has changed.
         */
        fun onTimeChanged(newTime: Long)

        /**
         * Video is buffering.
         */
        fun onBuffering(cacheValue: Long, isVideoPlaying: Boolean)

        fun onBufferingFinished()

        fun onError(restartTarget: RestartTarget)
    }

    /**
     * Only one host listener is kept; a later call replaces the earlier one.
     */
    fun setVideoPlayerListener(listener: VideoPlayerListener) {
        this.listener = listener
    }

    /**
     * Passed through onError unchanged from the player to the host.
     */
    enum class RestartTarget {
        VIDEO_PLAYER,
        STREAM_API,
        NONE,
    }
}
