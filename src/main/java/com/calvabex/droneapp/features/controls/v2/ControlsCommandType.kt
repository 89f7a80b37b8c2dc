/*
 * Control command types, each tied to a string value, with UNKNOWN as the fallback when parsing a
 * string that matches none of them.
 */
package com.calvabex.droneapp.features.controls.v2

enum class ControlsCommandType(val value: String) {
    REMOTE_START("remote-start"),
    LOCK("lock"),
    UNLOCK("unlock"),
    TRUNK("trunk"),
    PANIC("panic"),
    AUX1("aux1"),
    AUX2("aux2"),
    AUX3("aux3"),
    XC_CAPTURE("xc-photo"),
    XC_PANIC("xc-panic"),
    UNKNOWN("unknown");


    companion object {
        /**
         * Matches exactly and case-sensitively. For example, "xc-photo" gives XC_CAPTURE, and
         * "xc-capture" gives UNKNOWN.
         */
        fun getType(value: String): ControlsCommandType {
            for (type in values()) {
                if (type.value == value) {
                    return type
                }
            }
            return UNKNOWN
        }
    }
}
