package com.calvabex.droneapp.core.wifi

import com.calvabex.droneapp.models.XCWiFiSettings
import com.calvabex.droneapp.models.xc.DashcamWiFiProperties
import com.calvabex.droneapp.utils.Response
import javax.net.SocketFactory
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for the WiFi link to the device and the commands sent over it. Most operations suspend
 * and return a Response wrapper, but enableWiFi and isWiFiEnabled return a bare Boolean. The
 * isConnected... checks and the bind calls do not suspend, so they can run outside a coroutine.
 * isConnected is a var, so if an implementation replaces the flow, collectors of the old instance
 * see no further updates. socketFactory is nullable and callers must handle null. By its contract,
 * isConnectedToInternet is true for any WiFi connection, with or without internet. Use
 * isConnectedToInternetWiFi when internet access is actually needed. bindToNetwork and
 * unbindFromNetwork are meant to be used as a pair.
 */
interface WiFiManager {

    /** socketFactory used to create connected sockets */
    fun getSocketFactory(): SocketFactory?

    /** Observable property, used to check the WiFi connection status */
    var isConnected: StateFlow<Boolean>

    /**
     * Send a command to the device
     *
     * @param command The command to send
     * @param value Optional value to send with the command
     * @return Return the result of the command sending
     */
    suspend fun sendCommand(command: XCWiFiCommand, value: String? = null): Response<Boolean>

    /**
     * Start a ftp server
     * @return [Response] with the result of this operation
     */
    suspend fun startFTPServer(): Response<Boolean>

    /**
     * Start playback of a given video file.
     *
     * @param filePath The file path on ftp
     * @return [Response] with the result of this operation
     */
    suspend fun startVideoPlayback(filePath: String): Response<Boolean>

    /**
     * Stop video playback.
     *
     * @return [Response] with the result of this operation
     */
    suspend fun stopVideoPlayback(): Response<Boolean>

    /**
     * Capture a picture
     * @return [Response] with the result of this operation
     */
    suspend fun captureImage(): Response<Boolean>

    /** Connect to the WiFi network.
     *
     * @param ssid The SSID of the network
     * @param password The password of the network
     *
     * @return [Response] If the connection is successful. True if connected, false otherwise.
     */
    suspend fun connectToWiFi(ssid: String, password: String): Response<Boolean>

    /**
     * enable WiFi interface
     */
    suspend fun enableWiFi(): Boolean

    /** Returns true if connected to any WiFi, internet or non-internet.*/
    fun isConnectedToInternet(): Boolean

    /** Returns true if connected to a WiFi network with internet access.*/
    fun isConnectedToInternetWiFi(): Boolean

    /** Returns true if the WiFi interface is enabled.*/
    suspend fun isWiFiEnabled(): Boolean

    /**
     * Check if the device is connected to the specified WiFi network.
     *
     * @param ssid The SSID of the WiFi network
     * @return [Boolean] indicating if the device is connected to the specified WiFi network
     */
    fun isConnectedToWiFi(ssid: String?): Boolean

    /** Sets the WiFi interface as the default route for all requests.*/
    fun bindToNetwork()

    /** Sets the WiFi interface back to being the default route.*/
    fun unbindFromNetwork()

    /**
     * disconnect from the connected wifi network
     */
    suspend fun disconnectFromWiFi()

    /**
     * send a request to get all app settings, this gets the available constants for each setting
     */
    suspend fun getWiFiSettings(): Response<XCWiFiSettings>

    /**
     * send a request to get a list of all Dashcam WiFi Properties
     */
    suspend fun getDashcamProperties(): Response<DashcamWiFiProperties>

    /**
     * get a single dashcam WiFi property
     * @param command Command used to get property
     *
     */
    suspend fun getDashcamProperty(command: XCWiFiCommand): Response<String>

    /**
     * send a request to set WiFi settings, must be separate from other setting options
     * @param wifiSettings Wifi setting description
     */
    suspend fun setWiFiSettings(wifiSettings: XCWiFiSettings): Response<XCWiFiSettings>

    /**
     * send a request to set a list of Dashcam WiFi Properties
     * @param propertiesAndValues list of properties and corresponding values to set
     */
    suspend fun setDashcamProperties(propertiesAndValues: List<Pair<String, String>>): Response<Boolean>

    /**
     * set a single dashcam WiFi property
     * @param property Property to set
     * @param value Value to set the property to
     *
     */
    suspend fun setDashcamProperty(property: String, value: String): Response<Boolean>
}
