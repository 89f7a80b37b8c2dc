/*
 * Pairs a stream URL with an optional socket factory for connecting to it.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

import javax.net.SocketFactory

data class StreamInfo(
    val streamUrl: String,
    val socketFactory: SocketFactory?
)
