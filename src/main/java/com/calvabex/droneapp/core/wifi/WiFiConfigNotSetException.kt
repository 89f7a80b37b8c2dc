package com.calvabex.droneapp.core.wifi

/**
 * WiFi config not set exception, thrown when the WiFi config is not set
 */
class WiFiConfigNotSetException : Exception("WiFi config not set") {

}
