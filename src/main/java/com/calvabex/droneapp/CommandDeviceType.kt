/*
 * Pairs each command device type with its string code, "1" through "4".
 */
package com.calvabex.droneapp

enum class CommandDeviceType(val code: String) {
    CONTROLLER ("1"),
    DRONE ("2"),
    OBD ("3"),
    KEYLOCKER("4")
}
