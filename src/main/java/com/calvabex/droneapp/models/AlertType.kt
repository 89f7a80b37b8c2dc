package com.calvabex.droneapp.models

enum class AlertType(val value: String) {
    PUSH("push_notification"),
    TEXT("text"),
    EMAIL("email");

    companion object {
        @JvmStatic
        fun parse(s: String): AlertType {
            // Matching is exact and case-sensitive; any unknown string falls back to PUSH.
            return when {
                s == PUSH.value -> PUSH
                s == TEXT.value -> TEXT
                s == EMAIL.value -> EMAIL
                else -> PUSH
            }
        }
    }
}
