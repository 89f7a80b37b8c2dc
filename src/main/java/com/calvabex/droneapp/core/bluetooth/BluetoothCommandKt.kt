/*
 * Encodes a BluetoothCommand into a byte frame sent from smartphone to camera. The public
 * extension wraps the optional single data byte in an array and hands it to the private builder,
 * which lays out the fields between fixed start and end bytes.
 */
package com.calvabex.droneapp.core.bluetooth

private const val SOF: Byte = 0x0C
private const val EOF: Byte = 0x0D
private const val RESULT_ERROR = 0
private const val RESULT_OK = 1

fun BluetoothCommand.buildCommand(secretKey: String): ByteArray {
    return buildCommand(
        secretKey = secretKey,
        source = BluetoothDeviceAddress.Smartphone,
        destination = BluetoothDeviceAddress.Camera,
        code = this.code,
        data = this.data?.let { byteArrayOf(it) })
}

private fun buildCommand(
    secretKey: String,
    source: BluetoothDeviceAddress,
    destination: BluetoothDeviceAddress,
    code: Short,
    data: ByteArray?,
): ByteArray {
    // toByte keeps only the low 8 bits, so a 300-byte payload would report length 44.
    val dataLength: Byte = data?.size?.toByte() ?: 0x00
    val commandValue = code.toByte()

    // The checksum covers addresses, code, length and data but not SOF or EOF.
    val checksum = calculateChecksum(source, destination, commandValue, dataLength, data)

    // Frame: SOF, source, destination, command, data length, data, checksum, EOF
    val command = mutableListOf<Byte>()
    command.add(SOF)
    command.add(source.value.toByte())
    command.add(destination.value.toByte())
    command.add(commandValue)
    command.add(dataLength)
    data?.let { command.addAll(it.toList()) }
    command.add(checksum)
    command.add(EOF)

    return command.toByteArray()
}
