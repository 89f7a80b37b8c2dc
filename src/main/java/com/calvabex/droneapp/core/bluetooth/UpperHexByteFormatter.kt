/*
 * Formats a byte as two uppercase hex digits, so 10 gives 0A and -1 gives FF.
 */
package com.calvabex.droneapp.core.bluetooth

internal object UpperHexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence {
        return String.format("%02X", byte)
    }
}
