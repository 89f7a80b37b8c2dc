/*
 * Helpers for the Bluetooth layer: SHA-256 hashing, one-byte additive checksums for frames and
 * responses, MAC formatting, runtime permission checks and mapping a vehicle response to pairing
 * info.
 */
package com.calvabex.droneapp.core.bluetooth

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.calvabex.droneapp.models.VehicleResponse
import java.security.MessageDigest
import timber.log.Timber

/**
 * Logs the error and returns null if the digest cannot be computed.
 */
internal fun getHash(data: ByteArray): ByteArray? {
    return try {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(data)
        digest.digest()
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

internal fun calculateChecksum(
    source: BluetoothDeviceAddress,
    destination: BluetoothDeviceAddress,
    code: Byte,
    length: Byte,
    data: ByteArray?
): Byte {
    val content = mutableListOf<Byte>()
    content.add(source.value.toByte())
    content.add(destination.value.toByte())
    content.add(code)
    content.add(length)
    if (data != null) {
        for (b in data) {
            content.add(b)
        }
    }

    // Keeps the low 8 bits of the signed sum: fields 1, 2, 3, 0 with no data give 6, and a total
    // of 300 gives 44.
    return content.sum().toByte()
}

/**
 * Sums the bytes from index 1 up to, but excluding, the last two bytes.
 */
private fun calculateResponseChecksum(response: ByteArray): Byte {
    // Responses shorter than three bytes skip the loop and give 0.
    var sum = 0
    for (i in 1 until response.size - 2) {
        sum += response[i]
    }

    return sum.toByte()
}

/**
 * A1B2C3D4E5F6 becomes A1:B2:C3:D4:E5:F6; non-blank input without colons and under 12 characters
 * throws, and characters past the twelfth are dropped.
 */
internal fun String.formatMACAddress(): String {
    if (isBlank() || this.contains(":")) {
        return this
    }

    val part1 = this.substring(0, 2)
    val part2 = this.substring(2, 4)
    val part3 = this.substring(4, 6)
    val part4 = this.substring(6, 8)
    val part5 = this.substring(8, 10)
    val part6 = this.substring(10, 12)

    return "$part1:$part2:$part3:$part4:$part5:$part6"
}

fun Context.hasConnectPermission(): Boolean {
    // Before Android 12, BLUETOOTH_CONNECT is not a runtime permission, so it counts as granted.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val result = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_CONNECT
        )

        result == PackageManager.PERMISSION_GRANTED
    } else {
        true
    }
}

fun Context.hasLocationPermission(): Boolean {
    // Android 10 and later check fine location; older versions check coarse location.
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        Manifest.permission.ACCESS_FINE_LOCATION
    } else {
        Manifest.permission.ACCESS_COARSE_LOCATION
    }
    val result = ActivityCompat.checkSelfPermission(
        this,
        permission
    )

    return result == PackageManager.PERMISSION_GRANTED
}

fun VehicleResponse.getBluetoothInfo(): BluetoothDeviceInfo {
    // takeLast returns the whole string when it is shorter than the count asked for.
    return BluetoothDeviceInfo(
        deviceName = this.bleMacAddress.takeLast(8),
        macAddress = this.bleMacAddress,
        pinCode = this.deviceKey.takeLast(6)
    )
}
