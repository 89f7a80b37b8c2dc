/*
 * Formats a byte as unpadded lowercase hex, and -1 sign-extends to ffffffff.
 */
package com.calvabex.droneapp.core.bluetooth

internal object HexByteFormatter : (Byte) -> CharSequence {
    override fun invoke(byte: Byte): CharSequence {
        return Integer.toHexString(byte.toInt())
    }
}
