/*
 * Joins a device's Wi‑Fi access point and sends it HTTP commands over that network. connectToWiFi
 * checks that Wi‑Fi is on and the credentials are not blank, then requests the network with a
 * specifier on Android 10+ or a saved WifiConfiguration below that. Both paths register the shared
 * listener and wait on networkRequestState until a callback sets it. When a network arrives,
 * initNetwork stores it and builds an OkHttpClient bound to it; loss or disconnect clears that
 * state. Command methods POST key=value queries through that client one at a time under a mutex,
 * and turn the device's line-based key=value replies into maps.
 */
package com.calvabex.droneapp.core.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build

import androidx.core.content.ContextCompat

import com.calvabex.droneapp.Constants
import com.calvabex.droneapp.models.XCWiFiSettings
import com.calvabex.droneapp.models.xc.DashcamWiFiProperties
import com.calvabex.droneapp.utils.Response

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.net.SocketFactory

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

/**
 * The fields network, okHttpClient, networkSsid and both flows are written both by the
 * ConnectivityManager callback and by the suspending code.
 */
class WiFiManagerImpl(private val context: Context) : WiFiManager {
    /**
     * Held by the private sendCommand for a whole request, including the network I/O, so device
     * commands run one after another; the connection code does not take it.
     */
    private val mutex = Mutex()

    /**
     * Set only after checkNetworkRequestState succeeds, and cleared on loss; isConnectedToWiFi
     * compares a requested SSID against it.
     */
    private var networkSsid: String? = null
    /**
     * Non-null means a joined network exists and commands may be sent; only initNetwork sets it,
     * and disconnect or loss clear it.
     */
    var network: Network? = null
        private set

    private var okHttpClient: OkHttpClient? = null

    /**
     * Passed to requestNetwork on Android 8+; the waiter in checkNetworkRequestState allows 1 s
     * more, so the system's onUnavailable normally arrives first.
     */
    private val connectionTimeout = 20000L
    /**
     * Upper bound for the polling loop in enableWiFi.
     */
    private val wifiEnableTimeout = 10000L

    private var _isConnected = MutableStateFlow(false)
    override var isConnected: StateFlow<Boolean> = _isConnected

    /**
     * Three states: null while a request is pending, true after onAvailable, and false after
     * unavailable, lost or disconnect. Each new request resets it to null first.
     */
    private val networkRequestState = MutableStateFlow<Boolean?>(null)

    /**
     * Taken from the application context, while connectivityManager below uses the given context.
     */
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The receiver only logs each scan result; the scan started here fills the results it reads.
     */
    init {
        Timber.i("WiFi manager initialized")
        val wifiScanReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {

                val wifiList = wifiManager.scanResults
                for (wifi in wifiList) {
                    Timber.d("WiFi network: ${wifi.SSID}, ${wifi.BSSID}, ${wifi.capabilities}, ${wifi.frequency}, ${wifi.level}")
                }

            }
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        context.registerReceiver(wifiScanReceiver, intentFilter)

        wifiManager.startScan()
    }

    /**
     * Does nothing when no network is held. Unregistering the listener releases the system network
     * request. Setting the state to false ends any pending wait with a not-available error.
     * networkSsid is left as is, but isConnectedToWiFi still reports false because network is
     * null.
     */
    override suspend fun disconnectFromWiFi() {
        Timber.d("Disconnecting from WiFi")
        if (network != null) {
            connectivityManager.unregisterNetworkCallback(listener)
            network = null
            okHttpClient = null
            _isConnected.value = false
            networkRequestState.value = false
        }
    }

    /**
     * Null until a network has been joined; otherwise the factory opens sockets on the joined
     * network.
     */
    override fun getSocketFactory(): SocketFactory? {
        return okHttpClient?.socketFactory
    }

    override suspend fun isWiFiEnabled(): Boolean = wifiManager.isWifiEnabled

    /**
     * A null or blank ssid asks whether any network is held. Example: with network set and
     * networkSsid "Cam", "Cam" gives true, "Other" gives false, and "" gives true.
     */
    override fun isConnectedToWiFi(ssid: String?): Boolean {
        return if (ssid.isNullOrBlank()) {
            network != null
        } else {
            if (network != null && networkSsid != null) networkSsid == ssid
            else false
        }
    }

    /**
     * Looks at the system's default network, not the one this class joined. It needs both Wi‑Fi
     * transport and the internet capability.
     */
    override fun isConnectedToInternetWiFi(): Boolean {
        val network = connectivityManager.activeNetwork
        network?.let {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(it)
            return (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) and
                    (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
        }
        return false
    }

    /**
     * Like the check above, but cellular transport also counts.
     */
    override fun isConnectedToInternet(): Boolean {
        val network = connectivityManager.activeNetwork
        network?.let {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(it)
            return (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true) &&
                    (networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
        }
        return false
    }

    /**
     * Steps run in a fixed order: Wi‑Fi enabled, credentials present, already connected, then the
     * version-specific join. The concurrency check below only logs.
     */
    override suspend fun connectToWiFi(ssid: String, password: String): Response<Boolean> {
        if (!isWiFiEnabled()) {
            Timber.i("WiFi is not enabled")
            return Response.Error(WiFiNotEnabledException())
        }
        if (ssid.isBlank() || password.isBlank()) {
            Timber.i("WiFi config is not set")
            return Response.Error(WiFiConfigNotSetException())
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && wifiManager.isStaConcurrencyForLocalOnlyConnectionsSupported) {
            Timber.i("StaConcurrencyForLocalOnlyConnections is supported")
        } else {
            Timber.i("StaConcurrencyForLocalOnlyConnections is not supported")
        }

        Timber.d("--------------------- WiFi Info ---------------------")
        Timber.d("SSID: $ssid")

        // Skips a new request when the recorded SSID already matches, so a connected network is
        // not torn down and requested again.
        if (isConnectedToWiFi(ssid)) {
            Timber.i("Already connected to $ssid")
            return Response.Success(true)
        }

        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            connectToWiFiAndroid9AndLower(ssid, password)
        } else {
            connectToWiFiAndroid10AndAbove(ssid, password)
        }
    }

    /**
     * Returns whether Wi‑Fi is on after at most wifiEnableTimeout, checked every 500 ms. It
     * returns false if the user leaves the switch off.
     */
    override suspend fun enableWiFi(): Boolean {

        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 on, the app opens the system connectivity panel and the user turns
            // Wi‑Fi on. NEW_TASK is needed because the context need not be an Activity.
            val panelIntent = Intent("android.settings.panel.action.INTERNET_CONNECTIVITY")
            panelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ContextCompat.startActivity(context, panelIntent, null)
        } else {
            wifiManager.isWifiEnabled = true
        }

        // wait until WiFi is switched on or the timeout expires
        withTimeoutOrNull(wifiEnableTimeout) {
            while (!wifiManager.isWifiEnabled) {
                delay(500)
            }
        }

        return wifiManager.isWifiEnabled
    }

    /**
     * One callback instance serves every request, so checkNetworkRequestState unregisters it
     * before registering it again. Its methods write the shared state directly from the system
     * callback.
     */
    private val listener: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            // Also reached when the timeout given to requestNetwork expires with no matching
            // network.
            override fun onUnavailable() {
                super.onUnavailable()
                Timber.i("WiFi network is unavailable")
                onWiFiNetworkUnavailable()
            }

            override fun onAvailable(net: Network) {
                super.onAvailable(net)
                Timber.i("WiFi network is available")
                initNetwork(net)
            }

            // A lost network is handled exactly like an unavailable one: all connection state is
            // cleared.
            override fun onLost(net: Network) {
                super.onLost(net)
                Timber.i("WiFi network is lost")
                onWiFiNetworkUnavailable()
            }
        }

    /**
     * Only the first available network is adopted. A later onAvailable while one is held leaves
     * the client and state unchanged.
     */
    private fun initNetwork(net: Network) {
        if (network == null) {
            Timber.i("Initializing network: $net")
            network = net
            createOkHttpClient(net)
            _isConnected.value = true
            networkRequestState.value = true
        }
    }

    override suspend fun startFTPServer(): Response<Boolean> {
        return sendCommand(command = XCWiFiCommand.StartFTPServer)
    }

    override suspend fun startVideoPlayback(filePath: String): Response<Boolean> {
        // The given path is placed under the device's mount prefix; "DCIM/a.mp4" is sent as
        // "/mnt/mmc/DCIM/a.mp4".
        return sendCommand(command = XCWiFiCommand.StartVideoPlayback, value = "/mnt/mmc/${filePath}")
    }

    override suspend fun stopVideoPlayback(): Response<Boolean> {
        return sendCommand(command = XCWiFiCommand.StopVideoPlayback)
    }

    override suspend fun captureImage(): Response<Boolean> {
        return sendCommand(command = XCWiFiCommand.CaptureImage)
    }

    /**
     * Sends one SET pair, using the command's own value when none is given. The reply body is
     * dropped and only success or failure is kept.
     */
    override suspend fun sendCommand(command: XCWiFiCommand, value: String?): Response<Boolean> {
        val params = listOf(
            command.key to (value ?: command.value)
        )
        return when (val response = sendCommand(XCWiFiCommandAction.CMD_SET, params)) {
            is Response.Success -> Response.Success(true)
            is Response.Error -> Response.Error(response.exception)
        }
    }

    /**
     * The keys are sent with empty values, which encode as "key=". The fields are read from the
     * parsed reply under the short keys "SSID" and "CryptoKey". A missing field becomes an empty
     * string.
     */
    override suspend fun getWiFiSettings(): Response<XCWiFiSettings> {
        val response = sendCommand(
            XCWiFiCommandAction.CMD_GET, listOf(
                XCWiFiCommand.SetWiFiSSID.key to "",
                XCWiFiCommand.SetWiFiPassword.key to "",
            )
        )

        when (response) {
            is Response.Success -> {
                val kv = parseDeviceResponse(response.data)
                kv.forEach { (key, value) -> Timber.i("$key, Value: $value") }
                return Response.Success(
                    XCWiFiSettings(
                        ssid = kv["SSID"] ?: "",
                        password = kv["CryptoKey"] ?: "",
                    )
                )
            }

            is Response.Error -> return Response.Error(response.exception)
        }
    }

    /**
     * On success it returns the settings it sent; it does not read them back from the device.
     */
    override suspend fun setWiFiSettings(wifiSettings: XCWiFiSettings): Response<XCWiFiSettings> {
        val response = sendCommand(
            XCWiFiCommandAction.CMD_SET, listOf(
                XCWiFiCommand.SetWiFiSSID.key to wifiSettings.ssid,
                XCWiFiCommand.SetWiFiPassword.key to wifiSettings.password,
            )
        )

        when (response) {
            is Response.Success -> return Response.Success(wifiSettings)
            is Response.Error -> return Response.Error(response.exception)
        }
    }

    /**
     * Asks for three keys in one GET and hands the whole parsed map to
     * DashcamWiFiProperties.create.
     */
    override suspend fun getDashcamProperties(): Response<DashcamWiFiProperties> {
        val response = sendCommand(
            XCWiFiCommandAction.CMD_GET, listOf(
                XCWiFiCommand.GetSettings.key to null,
                XCWiFiCommand.GetRearCameraStatus.key to null,
                XCWiFiCommand.GetSDCardUsage.key to null,
            )
        )
        when (response) {
            is Response.Success -> {
                val kv = parseDeviceResponse(response.data)

                kv.forEach { (key, value) -> Timber.i("$key, Value: $value") }

                val dashcamProperties = DashcamWiFiProperties.create(kv)
                return Response.Success(dashcamProperties)
            }

            is Response.Error -> return Response.Error(response.exception)
        }
    }

    /**
     * Parsed keys keep only the text after their last dot. The lookup therefore finds the value
     * when command.key equals that suffix, and gives "" when it is absent.
     */
    override suspend fun getDashcamProperty(command: XCWiFiCommand): Response<String> {
        val response = sendCommand(
            XCWiFiCommandAction.CMD_GET, listOf(
                command.key to null,
            )
        )
        when (response) {
            is Response.Success -> {
                val kv = parseDeviceResponse(response.data)
                return Response.Success(kv.getOrDefault(command.key, ""))
            }
            is Response.Error -> return Response.Error(response.exception)
        }
    }

    override suspend fun setDashcamProperty(property: String, value: String): Response<Boolean> {
        val response = sendCommand(
            XCWiFiCommandAction.CMD_SET, listOf(
                property to value,
            )
        )
        when (response) {
            is Response.Success -> return Response.Success(true)
            is Response.Error -> return Response.Error(response.exception)
        }
    }

    /**
     * All pairs go out in a single request, so they succeed or fail together.
     */
    override suspend fun setDashcamProperties(propertiesAndValues: List<Pair<String, String>>): Response<Boolean> {
        val response = sendCommand(XCWiFiCommandAction.CMD_SET, propertiesAndValues)

        when (response) {
            is Response.Success -> return Response.Success(true)
            is Response.Error -> return Response.Error(response.exception)
        }
    }

    /**
     * Routes every socket of the process through the joined network. It does nothing without a
     * network or when that network is already bound.
     */
    override fun bindToNetwork() {
        network?.let {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivityManager.boundNetworkForProcess != it) {
                if (connectivityManager.bindProcessToNetwork(it)) {
                    Timber.i("Bind to network successfully")
                } else {
                    Timber.i("Bind to network failed")
                }
            }
        }
    }

    /**
     * Binding to null returns the process to default routing. It is attempted even when nothing is
     * bound.
     */
    override fun unbindFromNetwork() {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (connectivityManager.bindProcessToNetwork(null)) {
            Timber.i("Unbind from network successfully")
        } else {
            Timber.i("Unbind from network failed")
        }
    }

    //private

    private fun createOkHttpClient(network: Network) {
        // Rebuilt each time a network is adopted. Every connection goes through that network's
        // socket factory, with 10 s connect and read limits and full body logging.
        okHttpClient =  OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY),
            )
            .socketFactory(network.socketFactory)
            .build()
    }

    private suspend fun sendCommandToGet(
        command: XCWiFiCommand,
        value: String? = null
    ): Response<String> {

        val params = listOf(
            command.key to (value ?: command.value)
        )
        return when (val response = sendCommand(XCWiFiCommandAction.CMD_GET, params)) {
            is Response.Success -> Response.Success(response.data)
            is Response.Error -> Response.Error(response.exception)
        }
    }

    /**
     * Returns the reply body text. A reboot command counts as success even when the request fails,
     * since the device can drop the link while restarting.
     */
    private suspend fun sendCommand(
        action: XCWiFiCommandAction,
        propertiesAndValues: List<Pair<String, String?>>
    ): Response<String> {
        // withLock is inline, so the early return leaves sendCommand and still releases the lock.
        return mutex.withLock {
            if (network == null) {
                return Response.Error(WiFiNetworkNotAvailableException())
            }
            // true when the command list contains a reboot
            val applyReboot = propertiesAndValues.any { it.first == XCWiFiCommand.Reboot.key }

            Timber.i("Starting WiFi action: ${propertiesAndValues.joinToString(", ") { "${it.first}=${it.second}" }}")

            // The POST body is empty; every parameter travels in the query string.
            val body = RequestBody.create("text/plain".toMediaTypeOrNull(), "")
            val propertyAndValueQuery =
                propertiesAndValues.joinToString("&") { "${it.first}=${Uri.encode(it.second, ",/")}" }

            // Each pair becomes key=value with the value percent-encoded (commas and slashes stay
            // as they are), so "&" and "#" in it reach the device, and the pairs are joined with
            // "&". A null value is written as the text "null", so [("A","1"), ("B", null)] gives
            // "A=1&B=null".
            val request = Request.Builder().url("${Constants.XC_DEVICE_COMMAND_URL}?action=${action.value}&$propertyAndValueQuery")
                .post(body).build()
            return withContext(Dispatchers.IO) {
                // The network callback can clear okHttpClient outside the mutex, after the check
                // above. In that case the network is reported as not available.
                val client = okHttpClient
                    ?: return@withContext Response.Error(WiFiNetworkNotAvailableException())

                // Bridges OkHttp's enqueue callback into the coroutine. A transport failure
                // resumes with null. The wait ends only when OkHttp calls back, which the client's
                // 10 s limits bound.
                val webResponse = suspendCoroutine<okhttp3.Response?> { cont ->
                    client.apply {
                        newCall(request).apply {
                            enqueue(object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    cont.resume(null)
                                }

                                override fun onResponse(call: Call, response: okhttp3.Response) {
                                    cont.resume(response)
                                }
                            })
                        }
                    }
                }

                // Example: for a reboot with no reply, webResponse is null and the result is
                // Success(""). For a 2xx reply, the body text is returned, and reading it with
                // string() closes it.
                if (webResponse?.isSuccessful == true || applyReboot) {
                    webResponse?.body?.string()?.let { Response.Success(it) }
                        ?: Response.Success("")
                } else {
                    // Closes the unsuccessful response so its connection is released.
                    webResponse?.close()
                    val exception = WiFiCommandFailedException()
                    Timber.i(exception.message)
                    Response.Error(exception)
                }
            }
        }
    }

    /**
     * Example: "dev.cfg.SSID = Cam\nX=1=2\n" gives {"SSID": "Cam"}. Lines without exactly one "="
     * are dropped, and a repeated key keeps its last value. An empty reply gives an empty map.
     */
    private fun parseDeviceResponse(response: String): Map<String, String> {
        val result = mutableMapOf<String, String>()
        val lines = response.trim().split("\n")

        for (line in lines) {
            if (line.contains("=")) {
                val parts = line.split("=")
                if (parts.size == 2) {
                    val key = parts[0].trim()
                    val value = parts[1].trim()
                    result[key.substringAfterLast(".")] = value
                }
            }
        }

        return result
    }

    /**
     * The system matches only the given SSID with this WPA2 passphrase, and the user approves the
     * join in a system dialog.
     */
    private suspend fun connectToWiFiAndroid10AndAbove(
        ssid: String,
        password: String
    ): Response<Boolean> {
        val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()
        val networkRequest = NetworkRequest.Builder()
        networkRequest.apply {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            setNetworkSpecifier(wifiNetworkSpecifier)
        }

        return checkNetworkRequestState(ssid, networkRequest.build())
    }

    /**
     * Returns an error when addNetwork rejects the configuration with -1. enableNetwork with true
     * prefers this network over the others before reconnect.
     */
    private suspend fun connectToWiFiAndroid9AndLower(
        ssid: String,
        password: String
    ): Response<Boolean> {

        val wiFiConfig = android.net.wifi.WifiConfiguration()
        wiFiConfig.apply {
            // WifiConfiguration expects quoted strings, so "Cam" is stored as "\"Cam\"". The
            // quoted form is what the SSID check below compares against.
            SSID = String.format("\"%s\"", ssid)
            preSharedKey = String.format("\"%s\"", password)
        }

        val id = wifiManager.addNetwork(wiFiConfig)
        if (id != -1) {
            wifiManager.disconnect()
            wifiManager.enableNetwork(id, true)
            wifiManager.reconnect()

            // There is no specifier, so any Wi-Fi network that becomes available satisfies this
            // request. The joined network's SSID is checked after; one that reads as unknown
            // (no location permission) cannot be told apart and is accepted.
            val networkRequest = NetworkRequest.Builder()
            networkRequest.apply {
                addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            }

            val result = checkNetworkRequestState(ssid, networkRequest.build())
            val joinedSsid = wifiManager.connectionInfo?.ssid
            // When another named network was joined, the new connection is dropped and the call
            // fails.
            if (result is Response.Success && joinedSsid != WifiManager.UNKNOWN_SSID && joinedSsid != wiFiConfig.SSID) {
                disconnectFromWiFi()
                networkSsid = null
                return Response.Error(WiFiNetworkNotAvailableException())
            }
            return result
        } else {
            return Response.Error(WiFiNetworkNotAvailableException())
        }
    }

    /**
     * Resetting the state to null first keeps a true or false left by an earlier request from
     * being read as this one's result.
     */
    private suspend fun checkNetworkRequestState(
        ssid: String,
        networkRequest: NetworkRequest
    ): Response<Boolean> {
        networkRequestState.value = null

        try {
            // Fails when the listener is not registered yet; that is expected on the first
            // request, so the exception is ignored.
            connectivityManager.unregisterNetworkCallback(listener)
        } catch (e: Exception) {
            // noop
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            connectivityManager.requestNetwork(
                networkRequest, listener, connectionTimeout.toInt()
            )
        } else {
            connectivityManager.requestNetwork(networkRequest, listener)
        }

        // Any other exception here is reported as a cancelled connection. Coroutine cancellation
        // releases the request and propagates.
        val result = try {
            withTimeoutOrNull(connectionTimeout + 1000) {
                // For a StateFlow, first() returns the current value at once, so this loop polls
                // every 500 ms. Below Android 8 no system timeout is set, so this wait is the only
                // bound.
                var state = networkRequestState.first()
                while (state == null) {
                    delay(500)
                    state = networkRequestState.first()
                }
                state
            } ?: return Response.Error(WiFiConnectionTimeoutException())
        } catch (e: CancellationException) {
            connectivityManager.unregisterNetworkCallback(listener)
            throw e
        } catch (e: Exception) {
            return Response.Error(WiFiConnectionCancelledException())
        }

        // The SSID is recorded only on success; isConnectedToWiFi relies on it.
        return if (result) {
            networkSsid = ssid
            Response.Success(true)
        } else {
            Response.Error(WiFiNetworkNotAvailableException())
        }
    }

    /**
     * Clears everything initNetwork set. Setting false ends a pending wait in
     * checkNetworkRequestState with a not-available error.
     */
    private fun onWiFiNetworkUnavailable() {
        networkSsid = null
        okHttpClient = null
        network = null
        _isConnected.value = false
        networkRequestState.value = false
    }
}
