package com.calvabex.droneapp.core.wifi

/**
 * WiFi Connection Timeout exception, thrown when the connection to the WiFi network times out
 */
class WiFiConnectionTimeoutException : Exception("WiFi connection timeout")
