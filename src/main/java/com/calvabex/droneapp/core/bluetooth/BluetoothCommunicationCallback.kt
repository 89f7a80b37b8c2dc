/*
 * Turns Android GATT callbacks into coroutine flows: connection changes become true or false on
 * connectionResultFlow, and each notification from the characteristic becomes raw bytes on
 * responseFlow. A connect starts service discovery. A successful discovery looks up the service
 * and characteristic by the UUID strings given at construction, enables notifications locally and
 * writes the enable value to the given descriptor. Every emission is launched in the supplied
 * scope, reached through a weak reference, so an event is dropped once that reference is empty.
 * Characteristic writes and reads are only logged.
 */
package com.calvabex.droneapp.core.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.UUID

class BluetoothCommunicationCallback(
    private val serviceId: String,
    private val characteristicId: String,
    private val descriptorId: String,
    private val coroutineScope: CoroutineScope,
) : BluetoothGattCallback() {

    /**
     * No replay and no buffer: with no collector an emitted value is lost, so collectors must
     * subscribe before the connection attempt to see its result.
     */
    private val _connectionResultFlow = MutableSharedFlow<Boolean>()
    val connectionResultFlow: SharedFlow<Boolean> = _connectionResultFlow

    /**
     * Same no-replay setup: a notification that arrives while nothing collects is dropped.
     */
    private val _responseFlow = MutableSharedFlow<ByteArray>()
    val responseFlow: SharedFlow<ByteArray> = _responseFlow

    /**
     * Every emit is launched through this reference; if get() returns null the event is skipped
     * rather than failing.
     */
    private val coroutineScopeWeak = WeakReference(coroutineScope)

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        Timber.i("onConnectionStateChange status $status to ${getBleDeviceStateText(newState)}")

        when (newState) {
            BluetoothProfile.STATE_CONNECTED -> {
                // The callback cannot suspend, so emit runs in a launched coroutine;
                // discoverServices below does not wait for it.
                coroutineScopeWeak.get()?.launch {
                    _connectionResultFlow.emit(true)
                }
                gatt.discoverServices()
            }
            BluetoothProfile.STATE_DISCONNECTED -> {
                coroutineScopeWeak.get()?.launch {
                    _connectionResultFlow.emit(false)
                }
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        super.onServicesDiscovered(gatt, status)
        // On any other status, notifications stay unconfigured and no flow emits anything.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Timber.i("onServicesDiscovered:\n${gatt.services.joinToString(prefix = "|--", separator = "\n|--") { it.uuid.toString() }}")
            onServiceDiscovered(gatt)
        }
    }

    /**
     * Only logs the outcome; no flow reports write success or failure.
     */
    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> Timber.i("Wrote to characteristic")
            BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH -> { Timber.i("BluetoothGattCallback", "Write exceeded connection ATT MTU!") }
            BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> { Timber.i("BluetoothGattCallback", "Write not permitted!") }
            else -> { Timber.i("BluetoothGattCallback", "Characteristic write failed, error: $status") }
        }
    }

    /**
     * The bytes are parsed only for logging; nothing is emitted for reads.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int
    ) {
        super.onCharacteristicRead(gatt, characteristic, value, status)
        Timber.i("onCharacteristicRead: ${BluetoothCommand.parseBTResponse(value)}")
        Timber.i("onCharacteristicRead: ${BluetoothCommand.isBTCommandSuccess(value)}")
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
    ) {
        super.onCharacteristicChanged(gatt, characteristic)
        Timber.i("onCharacteristicChanged: ${BluetoothCommand.parseBTResponse(characteristic.value)}")
        Timber.i("onCharacteristicChanged: ${BluetoothCommand.isBTCommandSuccess(characteristic.value)}")

        // The bytes are captured before launching, so the coroutine emits this notification's
        // payload even if the characteristic's value changes before it runs.
        val value = characteristic.value
        coroutineScopeWeak.get()?.launch {
            _responseFlow.emit(value)
        }
    }

    private fun onServiceDiscovered(gatt: BluetoothGatt) {
        // UUID.fromString throws on a malformed id string; a missing service or characteristic
        // ends setup silently.
        gatt.services.find { it.uuid == UUID.fromString(serviceId) }?.apply {
            Timber.i("onServicesDiscovered: service found")
            characteristics.find { it.uuid == UUID.fromString(characteristicId) }?.apply {
                // Enabling locally and writing the descriptor are both done here; the descriptor
                // write is what sets the enable value on the device side.
                gatt.setCharacteristicNotification(this, true)
                with(getDescriptor(UUID.fromString(descriptorId))) {
                    value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    gatt.writeDescriptor(this)
                }
            }
        }
    }

    /**
     * Used only for the log line; any code outside the four profile states reads "UNKNOWN STATE".
     */
    private fun getBleDeviceStateText(stateCode: Int): String {
        return when (stateCode) {
            BluetoothProfile.STATE_CONNECTING -> "CONNECTING"
            BluetoothProfile.STATE_CONNECTED -> "CONNECTED"
            BluetoothProfile.STATE_DISCONNECTING -> "DISCONNECTING"
            BluetoothProfile.STATE_DISCONNECTED -> "DISCONNECTED"
            else -> "UNKNOWN STATE"
        }
    }
}
