package com.calvabex.droneapp.core.wifi

/**
 * Thrown when Wifi Network is not available/detected
 */
class WiFiNetworkNotAvailableException : Exception("WiFi network not available")
