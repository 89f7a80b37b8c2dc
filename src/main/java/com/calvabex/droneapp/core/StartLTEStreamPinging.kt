/*
 * Pings the device's LTE streaming server every interval, starting after one interval's wait, and
 * clears lteStreamPingJob once the timeout is reached.
 */
package com.calvabex.droneapp.core

import kotlinx.coroutines.delay

// A timeout of 0 keeps pinging until the job is cancelled
internal suspend fun XCDeviceManagerImpl.pingLTEStreamUntilTimeout(
    intervalMillis: Long,
    deviceKey: String,
    timeoutMillis: Long
) {
    var elapsedMillis = 0L

    delay(intervalMillis)

    while (true) {


        pingLTEStreamingServer(deviceKey)
        if (timeoutMillis != 0L) {
            elapsedMillis += intervalMillis
            // An interval of 5000 and a timeout of 15000 give three pings.
            if (elapsedMillis >= timeoutMillis) {
                break
            }
        }

        delay(intervalMillis)
    }

    lteStreamPingJob = null
}
