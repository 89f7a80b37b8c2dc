/*
 * Maps each alert channel to the string value it is sent as, and parse turns such a string back
 * into a channel.
 */
package com.calvabex.droneapp.models

enum class AlertType(val value: String) {
    PUSH("push_notification"),
    TEXT("text"),
    EMAIL("email");

    companion object {
        @JvmStatic
        fun parse(value: String): AlertType {
            return when {
                value == PUSH.value -> PUSH
                value == TEXT.value -> TEXT
                value == EMAIL.value -> EMAIL
                else -> PUSH
            }
        }
    }
}
