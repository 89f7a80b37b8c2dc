/*
 * Maps command outcomes to stored strings. parse returns the constant whose string matches
 * exactly, or null for any other input.
 */
package com.calvabex.droneapp.widget

enum class WidgetCommandState(val value: String) {
    IDLE("none"),
    SUCCESS("true"),
    FAILED("false"),
    PROGRESS("progress");

    companion object {
        fun parse(value: String): WidgetCommandState? {

            for (action in values()) {
                if (action.value == value) {
                    return action
                }
            }
            return null
        }
    }
}
