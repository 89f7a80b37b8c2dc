/*
 * Maps the two command actions to lowercase get and set.
 */
package com.calvabex.droneapp.core.wifi

enum class XCWiFiCommandAction(val value: String) {
    CMD_GET("get"),
    CMD_SET("set")
}
