/*
 * Connects the app to a Bluetooth LE device and sends it commands, returning each outcome as a
 * Response. connect runs initConnection, which checks permissions and adapter state, then opens a
 * GATT client to a bonded device, a device found by MAC address, or one found by an LE scan by
 * name. connect then waits on connectionStatus for the first report. The shared bleGatt is set on
 * each connect, cleared by the init collector when the callback reports a disconnect, and read by
 * sendCommand and isConnected. sendCommand writes command bytes to one characteristic and waits on
 * the callback's responseFlow for a reply matching that command.
 */
package com.calvabex.droneapp.core.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context

import com.calvabex.droneapp.utils.Response

import java.lang.ref.WeakReference
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull

import timber.log.Timber

class BluetoothManagerImpl(
    private val context: Context,
    private val bluetoothAdapter: BluetoothAdapter,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : BluetoothManager {

    /**
     * Milliseconds connect waits for the first non-null connection status after initConnection
     * succeeds.
     */
    private val bluetoothConnectionTimeout = 15000L
    /**
     * Milliseconds sendCommand allows for each wait on responseFlow and for its whole retry loop.
     */
    private val bluetoothResponseTimeout = 10000L
    /**
     * Passed to command.buildCommand on every send.
     */
    private var secretKey: String = ""
    private val coroutineScopeWeak = WeakReference(coroutineScope)

    private var bleGatt: BluetoothGatt? = null
    private var bluetoothDevice: BluetoothDevice? = null

    /**
     * sendCommand looks up the service and characteristic by the same UUID strings, so they must
     * match the ones given here.
     */
    private val bluetoothGattCallback = BluetoothCommunicationCallback(
        "C029B678-5FB6-11E8-9C2D-FA7AE01BBEBC",
        "C3FA02A8-5FB6-11E8-9C2D-FA7AE01BBEBC",
        "00002902-0000-1000-8000-00805f9b34fb",
        coroutineScope
    )

    /**
     * null until the first connection result after each connect call, then the last reported state.
     */
    private val _connectionStatus = MutableStateFlow<Boolean?>(null)
    val connectionStatus: StateFlow<Boolean?> = _connectionStatus

    init {
        // Only this collector writes a real state into _connectionStatus; connect relies on it to
        // end its wait.
        coroutineScopeWeak.get()?.launch {
            bluetoothGattCallback.connectionResultFlow.also { flow ->
                coroutineScope.launch {
                    // On a disconnect the client is closed and its reference dropped, so isConnected() and
                    // sendCommand treat the device as gone. Every state is then mirrored into
                    // connectionStatus.
                    flow.collect { isConnected ->
                        if (!isConnected) {
                            bleGatt?.close()
                            bleGatt = null // Release reference when not connected
                        }
                        _connectionStatus.value = isConnected
                    }
                }
            }
        }
    }

    override fun isBluetoothOn(): Boolean = bluetoothAdapter.isEnabled

    override suspend fun connect(
        bluetoothDeviceInfo: BluetoothDeviceInfo,
    ): Response<Boolean> {
        Timber.d("Connecting to Bluetooth device ${bluetoothDeviceInfo.deviceName} with BluetoothDeviceInfo")
        // Resetting to null makes the wait below skip a state left from an earlier connection; a
        // stale true would otherwise end the wait at once.
        _connectionStatus.value = null
        return when (val btConnectionResult = initConnection(bluetoothDeviceInfo)) {
            is Response.Success -> {
                // Yields the callback's first true or false, or null after 15000 ms; only the
                // timeout becomes an Error, while a reported false returns Success(false).
                val isConnected = withTimeoutOrNull(bluetoothConnectionTimeout) {
                    connectionStatus.firstOrNull { it != null }
                }

                if (isConnected != null) {
                    bleGatt?.getService(UUID.fromString("C029B678-5FB6-11E8-9C2D-FA7AE01BBEBC"))
                        ?.getCharacteristic(UUID.fromString("C3FA02A8-5FB6-11E8-9C2D-FA7AE01BBEBC"))
                        ?.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
                    Response.Success(isConnected)
                } else {
                    Response.Error(
                        BluetoothDeviceConnectionException(bluetoothDeviceInfo.deviceName)
                    )
                }
            }

            is Response.Error -> {
                Timber.d("Bluetooth connection failed: ${btConnectionResult.exception}")
                Response.Error(btConnectionResult.exception)
            }
        }
    }

    /**
     * Checks run in order: connect permission, then adapter enabled, then at least one of name or
     * MAC being non-blank. Success(true) means only that a GATT client object was created, not
     * that the link is up.
     */
    fun initConnection(bluetoothDeviceInfo: BluetoothDeviceInfo): Response<Boolean> {
        Timber.d("Initializing Bluetooth connection")

        when {
            !hasConnectPermission(context) -> return Response.Error(
                BluetoothConnectPermissionNotGrantedException()
            )

            !isBluetoothOn() -> return Response.Error(
                BluetoothNotEnabledException()
            )

            bluetoothDeviceInfo.deviceName.isBlank() &&
                    bluetoothDeviceInfo.macAddress.isBlank() -> return Response.Error(
                DeviceNameAndMACAddressNotProvided()
            )
        }
        val macAddressFormatted = bluetoothDeviceInfo.macAddress.formatMACAddress()
        // A bonded device matches on either equal name or equal formatted address, and the first
        // match in the bonded set wins.
        val pairedDevice = bluetoothAdapter.bondedDevices.find {
            Timber.d("Paired BT device: ${it.name} - ${it.address} - ${it.type}}")
            it.name == bluetoothDeviceInfo.deviceName || it.address == macAddressFormatted
        }

        secretKey = secretKey

        // A bonded match is tried first, then a non-blank MAC. Only then is location permission
        // needed, for a scan by name. For example, name "X", blank MAC and no bonded match with
        // permission granted starts a scan and still returns
        // NoPairedDeviceAndMACAddressNotProvided at once.
        val connectionSuccess = when {
            pairedDevice != null -> connectToBluetoothDevice(pairedDevice)
            macAddressFormatted.isNotBlank() -> connectToBluetoothDevice(
                macAddress = macAddressFormatted
            )

            !hasLocationPermission(context) -> return Response.Error(
                ScanPermissionNotGrantedException()
            )

            else -> {
                startScan(bluetoothDeviceInfo.deviceName)
                return Response.Error(
                    NoPairedDeviceAndMACAddressNotProvided()
                )
            }
        }

        // The error names the bonded device when one matched, otherwise the formatted MAC.
        return if (connectionSuccess) Response.Success(true) else Response.Error(
            BluetoothDeviceConnectionException(if (pairedDevice != null) pairedDevice.name else macAddressFormatted)
        )
    }

    private fun connectToBluetoothDevice(macAddress: String): Boolean {
        Timber.d("Connecting to device with MAC: $macAddress")
        // Resolves the address to a device object and hands it to the device overload, which does
        // the actual connect.
        val device = bluetoothAdapter.getRemoteDevice(macAddress) ?: run {
            Timber.e("Device with MAC $macAddress not found")
            return false
        }
        return connectToBluetoothDevice(device)
    }

    private fun connectToBluetoothDevice(device: BluetoothDevice): Boolean {
        Timber.d("Connecting to device with name: ${device.name}")
        // The previous client is closed before the field is replaced, so this manager holds at
        // most one client.
        bleGatt?.close()
        // With autoConnect set to true, the system completes the connection whenever the device
        // becomes available, and the outcome arrives through bluetoothGattCallback.
        bleGatt = device.connectGatt(context, true, bluetoothGattCallback)
        return bleGatt != null
    }

    override suspend fun sendCommand(
        command: BluetoothCommand,
    ): Response<Boolean> {
        Timber.d("Trying to send command: ${command.code}")
        // Every send pauses one second first, so no call returns in under 1000 ms.
        delay(1000L)
        // A null client means no connect happened yet or the collector in init cleared it after a
        // disconnect.
        val gatt = bleGatt ?: return Response.Error(
            BluetoothDeviceNotConnectedException()
        ).also { Timber.e("sendCommand: bleGatt is null") }

        val service = gatt.services.find { it.uuid == UUID.fromString("C029B678-5FB6-11E8-9C2D-FA7AE01BBEBC") }
            ?: return Response.Error(BluetoothCommandFailedException()).also {
                Timber.e("sendCommand: service not found")
            }

        val characteristic = service.characteristics.find {
            it.uuid == UUID.fromString("C3FA02A8-5FB6-11E8-9C2D-FA7AE01BBEBC")
        } ?: return Response.Error(BluetoothCommandFailedException()).also {
            Timber.e("sendCommand: characteristic not found")
        }

        val btCommand = command.buildCommand(secretKey).also {
            Timber.i("BluetoothManager: Sending command: [${it.joinToString { b -> "%02X".format(b) }}]")
        }

        // The write asks for no link-level acknowledgment, so the result depends only on a reply
        // arriving on responseFlow.
        characteristic.writeType = WRITE_TYPE_NO_RESPONSE
        characteristic.value = btCommand
        gatt.writeCharacteristic(characteristic)

        // Each pass takes the next reply and skips any whose code does not match the command. The
        // loop condition is checked only between replies, so a wait starting at 9.9 s can last
        // until about 19.9 s.
        val startTime = System.currentTimeMillis()
        while (System.currentTimeMillis() - startTime < bluetoothResponseTimeout) {
            val response = withTimeoutOrNull(bluetoothResponseTimeout) {
                bluetoothGattCallback.responseFlow.firstOrNull()
            } ?: return Response.Error(BluetoothCommandFailedException()).also {
                Timber.e("sendCommand: No response received")
            }

            // A reply with the matching code ends the loop, and its success check picks
            // Success(true) or an Error.
            if (BluetoothCommand.isCorrectResponseCode(response, command)) {
                Timber.i("BluetoothManager: Response received: [${response.joinToString { b -> "%02X".format(b) }}]")
                return if (BluetoothCommand.isBTCommandSuccess(response)) Response.Success(true)
                else Response.Error(BluetoothCommandFailedException())
            } else {
                Timber.e("sendCommand: Incorrect response")
            }
        }

        // Reached only when the loop's time runs out after replies that did not match.
        return Response.Error(BluetoothCommandFailedException())
    }

    /**
     * The first single result whose name equals deviceName stops the scan, stores the device and
     * connects to it. Batch results and scan failures are only logged. The outcome of this later
     * connect reaches callers only through connectionStatus.
     */
    private fun startScan(deviceName: String) {
        bluetoothAdapter.bluetoothLeScanner.startScan(object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                Timber.i("onScanResult: ${result.device.name} : ${result.device.address}")
                if (result.device.name == deviceName) {
                    bluetoothDevice = result.device
                    bluetoothAdapter.bluetoothLeScanner.stopScan(this)
                    bluetoothAdapter.bluetoothLeScanner.flushPendingScanResults(this)

                    connectToBluetoothDevice(result.device)
                }
            }

            override fun onBatchScanResults(results: MutableList<ScanResult>) {
                Timber.i("DeviceBTManager::onBatchScanResults: ${results.joinToString(",") { it.device.name }}")
            }

            override fun onScanFailed(errorCode: Int) {
                Timber.i("DeviceBTManager::onScanFailed")
            }
        })
    }

    /**
     * True whenever a client object is held, including while it is still connecting; false after
     * the init collector clears it on a disconnect.
     */
    fun isConnected(): Boolean = bleGatt != null
}
