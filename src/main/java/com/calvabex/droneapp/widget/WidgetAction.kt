/*
 * Names each widget action by a fixed string, which the widgets pass to getPendingSelfIntent and
 * which parse turns back into a constant.
 */
package com.calvabex.droneapp.widget

enum class WidgetAction(val value: String) {
    NONE("com.calvabex.droneapp.widget.none"),
    COMMAND_1("com.calvabex.droneapp.widget.command1"),
    COMMAND_2("com.calvabex.droneapp.widget.command2"),
    COMMAND_3("com.calvabex.droneapp.widget.command3"),
    COMMAND_1_SMALL("com.calvabex.droneapp.widget.commandSmall1"),
    OPEN_LOGIN_SCREEN("com.calvabex.droneapp.widget.activity_login"),
    OPEN_HOME_OUTAGE_DETAILS_SCREEN("com.calvabex.droneapp.widget.home_outage_details_screen"),
    NO_INTERNET_LABEL("com.calvabex.droneapp.widget.no_internet");

    companion object {
        /**
         * Searches values() in order and compares strings exactly, so case matters. A null or
         * unknown string returns null rather than throwing.
         */
        fun parse(value: String?): WidgetAction? {

            for (action in values()) {
                if (action.value == value) {
                    return action
                }
            }
            return null
        }
    }
}
