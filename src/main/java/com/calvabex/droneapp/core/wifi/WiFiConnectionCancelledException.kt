package com.calvabex.droneapp.core.wifi

/**
 * WiFi Connection Cancelled exception, thrown when the connection to the WiFi network is cancelled
 */
class WiFiConnectionCancelledException : Exception("WiFi connection cancelled")
