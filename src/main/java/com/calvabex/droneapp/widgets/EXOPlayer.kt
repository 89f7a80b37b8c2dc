/*
 * Wraps a Media3 ExoPlayer behind DroneMediaPlayer and plays it in a PlayerView that has its
 * built-in controls turned off. start() picks a media source and renderers factory from substrings
 * of the URL, builds and starts the player, and attaches it to the view. A Player.Listener created
 * per start() turns player errors, state changes and play/pause changes into VideoPlayerListener
 * callbacks. Two main-looper Handler loops poll the player once a second: one reports playback
 * percent while playing, the other reports buffered position until buffering reaches 100%.
 * setListener and setSocketFactory must be called before start(), since start() reads the socket
 * factory and callbacks read the listener when they fire.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.NextRenderersFactory
import javax.net.SocketFactory
import timber.log.Timber

/**
 * Owns at most one player at a time; control calls made before start() or after release() do
 * nothing.
 */
class EXOPlayer(
    private val context: Context,
    private val exoPlayerView: PlayerView
) : DroneMediaPlayer {

    /**
     * Null before start() and after release(). The control methods and both polling loops use safe
     * calls on it, so they do nothing or report zeros while it is null.
     */
    private var exoPlayer: ExoPlayer? = null
    private var listener: VideoPlayerView.VideoPlayerListener? = null
    /**
     * Only start() reads this, when it builds an RTSP source. Changing it afterwards has no effect
     * on the current player.
     */
    private var socketFactory: SocketFactory? = null

    /**
     * Each loop has its own Handler, so removeCallbacksAndMessages(null) on one stops only that
     * loop. Both use the main looper, so the runnables run on the same thread as the player
     * listener callbacks.
     */
    private var playbackProgressHandler: Handler = Handler(Looper.getMainLooper())
    private var bufferProgressHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The controller is hidden and disabled so the view shows only video; playback is driven from
     * outside through play, pause and seekTo.
     */
    init {
        exoPlayerView.apply {
            hideController()
            useController = false
        }
    }

    override fun setListener(listener: VideoPlayerView.VideoPlayerListener) {
        this.listener = listener
    }

    override fun setSocketFactory(socketFactory: SocketFactory?) {
        this.socketFactory = socketFactory
    }

    override fun start(streamUrl: String) {
        // Calling start() again tears down the previous player and both polling loops before
        // building a new one.
        if (exoPlayer != null) {
            release()
        }


        val mediaSource =
            if (streamUrl.contains(RTSP_PREFIX)) {
                RtspMediaSource.Factory().apply {
                    // The custom socket factory is applied only to RTSP sources; the HLS and
                    // progressive paths use the default HTTP data source.
                    socketFactory?.let { setSocketFactory(it) }
                }.createMediaSource(MediaItem.fromUri(streamUrl))
            }
            else if (streamUrl.contains("hls")) {
                val dataSourceFactory = DefaultHttpDataSource.Factory()
                HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(streamUrl))
            }
            else {
                val dataSourceFactory = DefaultHttpDataSource.Factory()
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(streamUrl))
            }

        val renderersFactory = if (streamUrl.contains(RTSP_PREFIX) && streamUrl.contains("liveRTSP")) {
            NextRenderersFactory(context)
                .setEnableDecoderFallback(true)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        } else {
            DefaultRenderersFactory(context)
        }

        val player = ExoPlayer.Builder(context)
            .setRenderersFactory(renderersFactory)
            .build().apply {
                // The listener is added before prepare() so it sees the first state changes this
                // player produces.
                addListener(createListener())
                setMediaSource(mediaSource)
                prepare()
                play()
            }

        exoPlayerView.apply {
            this.player = player
        }

        exoPlayer = player
        // The buffer loop starts at once. The playback loop starts only when onIsPlayingChanged
        // reports true.
        startBufferProgressUpdater()
    }

    /**
     * The player instance is kept, so play() and seekTo() still reach it. Only release() frees it.
     */
    override fun stop() {
        exoPlayer?.apply {
            stop()
        }
    }

    override fun pause() {
        exoPlayer?.pause()
    }

    override fun play() {
        exoPlayer?.play()
    }

    /**
     * Position is in milliseconds, as ExoPlayer's seekTo expects.
     */
    override fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
    }

    override fun setOnClickListener(onClickListener: () -> Unit) {
        exoPlayerView.setOnClickListener { onClickListener() }
    }

    /**
     * Reports position as a percentage of duration using integer division. For example, 30000 ms
     * into a 120000 ms video gives 30000*100/120000 = 25.
     */
    private fun startPlaybackProgressUpdater() {
        val runnable = object : Runnable {
            override fun run() {
                val totalDuration = exoPlayer?.duration ?: 0
                val currentPosition = exoPlayer?.currentPosition ?: 0
                val videoProgress = (currentPosition * 100) / totalDuration

                listener?.onTimeChanged(
                    newTime = videoProgress
                )

                // Re-posts itself every 1000 ms until stopPlaybackProgressUpdater clears this
                // handler.
                playbackProgressHandler.postDelayed(this, 1000)
            }
        }

        playbackProgressHandler.postDelayed(runnable, 0)
    }

    private fun stopPlaybackProgressUpdater() {
        playbackProgressHandler.removeCallbacksAndMessages(null)
    }

    private fun startBufferProgressUpdater() {
        val runnable = object : Runnable {
            override fun run() {
                // The percentage only decides whether the loop keeps running; the value reported
                // while under 100 is the buffered position in milliseconds.
                val bufferProgress = exoPlayer?.bufferedPercentage ?: 0
                val bufferPosition = exoPlayer?.bufferedPosition ?: 0
                val duration = exoPlayer?.duration ?: 0

                if (bufferProgress < 100) {
                    listener?.onBuffering(
                        cacheValue = bufferPosition,
                        isVideoPlaying = exoPlayer?.isPlaying ?: false
                    )
                    bufferProgressHandler.postDelayed(this, 1000)
                } else {
                    listener?.onBuffering(
                        cacheValue = duration,
                        isVideoPlaying = exoPlayer?.isPlaying ?: false
                    )
                    listener?.onBufferingFinished()

                    stopBufferProgressUpdater()
                }
            }
        }

        bufferProgressHandler.postDelayed(runnable, 0)
    }

    private fun stopBufferProgressUpdater() {
        bufferProgressHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A new listener object is made for each player built in start().
     */
    private fun createListener() = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            // The event ints are copied into a list only so they can be logged by name.
            val eventNames = mutableListOf<Int>().apply {
                for (i in 0 until events.size()) {
                    add(events[i])
                }
            }
            Timber.d("Player events: ${eventNames.joinToString(", ") { getEventName(it) }}")
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Timber.i("Player error: $error")
            Timber.i("Player error code: ${error.errorCodeName}")
            // Error codes choose what the caller should restart. Falling behind the live window or
            // a bad HTTP status maps to VIDEO_PLAYER, an unspecified IO error maps to STREAM_API,
            // and every other code maps to NONE.
            when (error.errorCode) {
                PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> listener?.onError(
                    restartTarget = VideoPlayerView.RestartTarget.VIDEO_PLAYER
                )

                PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> listener?.onError(
                    restartTarget = VideoPlayerView.RestartTarget.STREAM_API
                )

                else -> listener?.onError(
                    restartTarget = VideoPlayerView.RestartTarget.NONE
                )
            }
        }

        override fun onPlaybackStateChanged(state: Int) {
            Timber.i("Playback state changed: ${getStateName(state)}")
            when (state) {
                // READY can be reached more than once, for example after rebuffering, so
                // onLengthChanged may repeat with the same duration in milliseconds.
                Player.STATE_READY -> listener?.onLengthChanged(
                    newLength = exoPlayer?.duration ?: 0
                )

                Player.STATE_ENDED -> {
                    stopPlaybackProgressUpdater()
                    stopBufferProgressUpdater()
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            Timber.i("Is playing changed: $isPlaying")
            if (isPlaying) {
                listener?.onVideoStarted()
                startPlaybackProgressUpdater()
            } else {
                // When playing turns false, the playback state tells an ended video apart from a
                // pause or a stall.
                if (exoPlayer?.playbackState == Player.STATE_ENDED) {
                    listener?.onVideoStopped()
                } else {
                    listener?.onVideoPause()
                }

                stopPlaybackProgressUpdater()
            }
        }
    }

    /**
     * Both loops are cleared before the player is released and the field is nulled, so no queued
     * runnable runs against this player afterwards.
     */
    override fun release() {
        stopPlaybackProgressUpdater()
        stopBufferProgressUpdater()
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Maps event ints to names for the debug log only; unlisted values become UNKNOWN_EVENT.
     */
    private fun getEventName(event: Int): String {
        return when (event) {
            Player.EVENT_TIMELINE_CHANGED -> "EVENT_TIMELINE_CHANGED"
            Player.EVENT_MEDIA_ITEM_TRANSITION -> "EVENT_MEDIA_ITEM_TRANSITION"
            Player.EVENT_TRACKS_CHANGED -> "EVENT_TRACKS_CHANGED"
            Player.EVENT_IS_LOADING_CHANGED -> "EVENT_IS_LOADING_CHANGED"
            Player.EVENT_PLAYBACK_STATE_CHANGED -> "EVENT_PLAYBACK_STATE_CHANGED"
            Player.EVENT_PLAY_WHEN_READY_CHANGED -> "EVENT_PLAY_WHEN_READY_CHANGED"
            Player.EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED -> "EVENT_PLAYBACK_SUPPRESSION_REASON_CHANGED"
            Player.EVENT_IS_PLAYING_CHANGED -> "EVENT_IS_PLAYING_CHANGED"
            Player.EVENT_REPEAT_MODE_CHANGED -> "EVENT_REPEAT_MODE_CHANGED"
            Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED -> "EVENT_SHUFFLE_MODE_ENABLED_CHANGED"
            Player.EVENT_PLAYER_ERROR -> "EVENT_PLAYER_ERROR"
            Player.EVENT_POSITION_DISCONTINUITY -> "EVENT_POSITION_DISCONTINUITY"
            Player.EVENT_PLAYBACK_PARAMETERS_CHANGED -> "EVENT_PLAYBACK_PARAMETERS_CHANGED"
            Player.EVENT_AVAILABLE_COMMANDS_CHANGED -> "EVENT_AVAILABLE_COMMANDS_CHANGED"
            Player.EVENT_MEDIA_METADATA_CHANGED -> "EVENT_MEDIA_METADATA_CHANGED"
            Player.EVENT_PLAYLIST_METADATA_CHANGED -> "EVENT_PLAYLIST_METADATA_CHANGED"
            Player.EVENT_SEEK_BACK_INCREMENT_CHANGED -> "EVENT_SEEK_BACK_INCREMENT_CHANGED"
            Player.EVENT_SEEK_FORWARD_INCREMENT_CHANGED -> "EVENT_SEEK_FORWARD_INCREMENT_CHANGED"
            Player.EVENT_MAX_SEEK_TO_PREVIOUS_POSITION_CHANGED -> "EVENT_MAX_SEEK_TO_PREVIOUS_POSITION_CHANGED"
            Player.EVENT_TRACK_SELECTION_PARAMETERS_CHANGED -> "EVENT_TRACK_SELECTION_PARAMETERS_CHANGED"
            Player.EVENT_AUDIO_ATTRIBUTES_CHANGED -> "EVENT_AUDIO_ATTRIBUTES_CHANGED"
            Player.EVENT_AUDIO_SESSION_ID -> "EVENT_AUDIO_SESSION_ID"
            Player.EVENT_VOLUME_CHANGED -> "EVENT_VOLUME_CHANGED"
            Player.EVENT_SKIP_SILENCE_ENABLED_CHANGED -> "EVENT_SKIP_SILENCE_ENABLED_CHANGED"
            Player.EVENT_SURFACE_SIZE_CHANGED -> "EVENT_SURFACE_SIZE_CHANGED"
            Player.EVENT_VIDEO_SIZE_CHANGED -> "EVENT_VIDEO_SIZE_CHANGED"
            Player.EVENT_RENDERED_FIRST_FRAME -> "EVENT_RENDERED_FIRST_FRAME"
            Player.EVENT_CUES -> "EVENT_CUES"
            Player.EVENT_METADATA -> "EVENT_METADATA"
            Player.EVENT_DEVICE_INFO_CHANGED -> "EVENT_DEVICE_INFO_CHANGED"
            Player.EVENT_DEVICE_VOLUME_CHANGED -> "EVENT_DEVICE_VOLUME_CHANGED"
            else -> "UNKNOWN_EVENT"
        }
    }

    /**
     * Names playback states for logging; unlisted codes become UNKNOWN.
     */
    private fun getStateName(code: Int): String = when (code) {
        Player.STATE_BUFFERING -> "STATE_BUFFERING"
        Player.STATE_IDLE -> "STATE_IDLE"
        Player.STATE_READY -> "STATE_READY"
        Player.STATE_ENDED -> "STATE_ENDED"
        else -> "UNKNOWN"
    }

    companion object {
        /**
         * Matched with contains(), so it counts anywhere in the URL, not only at the start.
         */
        private const val RTSP_PREFIX = "rtsp://"
    }
}
