/*
 * Stops Wi-Fi pinging on the device manager each time the collected Boolean flow emits false; true
 * values do nothing.
 */
package com.calvabex.droneapp.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WiFiConnectionCollector(
    private val deviceManager: XCDeviceManagerImpl
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) {
            deviceManager.stopWiFiPinging()
        }
    }
}

internal suspend fun XCDeviceManagerImpl.collectWiFiConnection(flow: Flow<Boolean>) {
    // Suspends the caller until the flow completes.
    flow.collect(WiFiConnectionCollector(this))
}
