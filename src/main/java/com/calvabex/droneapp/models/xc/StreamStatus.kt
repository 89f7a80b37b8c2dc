/*
 * Lists the lifecycle states of a stream and converts raw status text into them.
 */
package com.calvabex.droneapp.models.xc

enum class StreamStatus(val value: String) {
    Streaming("streaming"),
    Pending("pending"),
    Stopping("stopping"),
    Stopped("stopped"),
    Starting("starting"),
    Failed("failed");

    companion object {
        /**
         * Branches on literal strings rather than each constant's value, so adding a state needs a
         * branch here too; null or unknown text such as "paused" returns Stopped.
         */
        fun fromValue(value: String?): StreamStatus {
            return when (value) {
                "stopped" -> Stopped
                "failed" -> Failed
                "pending" -> Pending
                "streaming" -> Streaming
                "starting" -> Starting
                "stopping" -> Stopping
                else -> Stopped // 알 수 없는 값이 들어올 경우 기본값으로 처리
            }
        }
    }
}
