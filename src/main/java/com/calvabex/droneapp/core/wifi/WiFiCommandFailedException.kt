package com.calvabex.droneapp.core.wifi

/**
 * WiFi command failed exception, thrown when a command to WiFi device failed
 */
class WiFiCommandFailedException : Exception("WiFi command failed")
