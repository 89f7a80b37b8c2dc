/*
 * Holds a stream state together with an optional URL and an optional error.
 */
package com.calvabex.droneapp.models.xc

data class LTEStreamStatus(
    val status: StreamStatus,
    val streamUrl: String = "",
    val exception: Throwable? = null
) {
    /**
     * Only Streaming counts as streaming; Starting, Pending and the other states return false.
     */
    fun isStreaming(): Boolean = status == StreamStatus.Streaming
    fun isStarting(): Boolean = status == StreamStatus.Starting
}
