/*
 * Maps string keys to control icons, falling back to DEFAULT when a key is null or not recognised.
 */
package com.calvabex.droneapp.features.controls.v2

enum class ControlIcon(private val rawValue: String) {
    AUX1("aux1"),
    AUX2("aux2"),
    AUX3("aux3"),
    REMOTE_START("remote-start"),
    RIGHT_DOOR("right-door"),
    LEFT_DOOR("left-door"),
    ROLL_UP("roll-up"),
    ROLL_DOWN("roll-down"),
    DEFROST("defrost"),
    HEATED_SEATS("heated-seats"),
    LIGHTS("lights"),
    ON("on"),
    OFF("off"),
    LOCK("lock"),
    UNLOCK("unlock"),
    TRUNK("trunk"),
    PANIC("panic"),
    STARTER_KILL("starter-kill"),
    XC_CAPTURE("xc-capture"),
    XC_PANIC("xc-panic"),
    DEFAULT("");
    /**
     * An empty raw key becomes null, so DEFAULT reports no key instead of an empty string.
     */
    val value: String?
        get() = if (rawValue.isEmpty()) null else rawValue

    companion object {
        /**
         * Scans in declaration order for an exact, case-sensitive match. For example, "lock" gives
         * LOCK, while "Lock" or null gives DEFAULT.
         */
        fun getType(value: String?): ControlIcon {
            if(value == null) return DEFAULT
            for (type in ControlIcon.values()) {
                if (type.rawValue == value) {
                    return type
                }
            }
            return DEFAULT
        }
    }
}
