/*
 * Network name and password pair; unlike WifiSettings, neither value is nullable.
 */
package com.calvabex.droneapp.models

data class XCWiFiSettings(
    val ssid:        String,
    val password:    String
)
