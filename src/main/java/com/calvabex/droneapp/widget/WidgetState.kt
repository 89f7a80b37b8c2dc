package com.calvabex.droneapp.widget

// Maps to DroneWidgetState which is stored in Preferences as a Json
enum class WidgetState(val value: String) {
    NORMAL("widget_state_normal"),
    OUTAGE("widget_state_outage"),
    MAINTENANCE("widget_state_maintenance"),
    NO_INTERNET("widget_state_no_internet"),
    NOT_SIGNED_IN("widget_state_not_signed_in"),
    NO_VEHICLE_SELECTED("widget_state_no_vehicle"),
    ;

    companion object {
        /**
         * Returns null when no entry's value matches exactly, including an empty string.
         */
        fun parse(value: String): WidgetState? {
            return WidgetState.values().firstOrNull { it.value == value }
        }
    }
}
