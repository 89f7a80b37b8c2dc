/*
 * With the SDK level forced to 28, checks that WiFiManagerImpl's join of a camera network fails
 * when the network offered to its request turns out to be another Wi-Fi. The join runs in a
 * coroutine. The test waits until it has registered a network callback, then plays the system's
 * part: it sets the current connection's SSID and calls onAvailable.
 */
package com.calvabex.droneapp.core.wifi

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import com.calvabex.droneapp.utils.Response
import javax.net.SocketFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WiFiManagerImplTest {
    @Test
    fun joiningOnAndroidNineFailsWhenAnotherWiFiAnswers() = runBlocking {
        val sdk = Build.VERSION.SDK_INT
        // Robolectric fixes SDK_INT for each run, and setting it by reflection makes the code take
        // its Android 9 path. The finally block below puts the old value back so later tests in
        // the same JVM see the usual level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
        try {
            val app = RuntimeEnvironment.getApplication()
            val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Wi-Fi must be on for the join to get as far as a network request.
            wifiManager.isWifiEnabled = true
            val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val wifi = WiFiManagerImpl(app)

            val result = async { wifi.connectToWiFi("MyCam-103", "password1") }
            // A callback appears only once connectToWiFi has made its request. Yielding lets the
            // async coroutine, which shares this thread, run up to that point.
            while (shadowOf(connectivityManager).networkCallbacks.isEmpty()) yield()
            val home = ShadowWifiInfo.newInstance()
            shadowOf(home).setSSID("Home") // the phone is still on its home Wi-Fi when the request is answered
            shadowOf(wifiManager).setConnectionInfo(home)
            // 101 is just the network's handle. It gets the default socket factory so that any
            // request for sockets on this network has one to return.
            val network = ShadowNetwork.newInstance(101)
            shadowOf(network).setSocketFactory(SocketFactory.getDefault())
            // The first registered callback is the join's request, and onAvailable is what the
            // system sends when a network matches it.
            shadowOf(connectivityManager).networkCallbacks.first().onAvailable(network)

            // The result is an Error because the SSID seen when the network becomes available is
            // Home, not MyCam-103.
            assertTrue(result.await() is Response.Error)
            // The failed join must not leave the manager reporting the camera network as joined.
            assertFalse(wifi.isConnectedToWiFi("MyCam-103"))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
