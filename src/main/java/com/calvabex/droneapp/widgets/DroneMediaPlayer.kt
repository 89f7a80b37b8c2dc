/*
 * Describes a video player for a stream address, with playback controls, a listener, a socket
 * factory and click handling.
 */
package com.calvabex.droneapp.widgets

import javax.net.SocketFactory

interface DroneMediaPlayer {

    fun start(streamUrl: String)
    fun stop()
    fun release()
    fun play()
    fun pause()
    fun seekTo(position: Long)
    fun setListener(listener: VideoPlayerView.VideoPlayerListener)

    fun setSocketFactory(socketFactory: SocketFactory?)

    fun setOnClickListener(onClickListener: () -> Unit)
}
