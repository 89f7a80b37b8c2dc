package com.calvabex.droneapp.core.wifi

/**
 * WiFi not enabled exception, thrown when WiFi is not enabled
 */
class WiFiNotEnabledException : Exception("WiFi not enabled")
