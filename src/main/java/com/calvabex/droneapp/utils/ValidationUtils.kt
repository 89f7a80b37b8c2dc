/*
 * Returns true for empty input or for input holding any character other than ASCII letters, digits
 * or hyphens.
 */
package com.calvabex.droneapp.utils

object ValidationUtils {
    fun containsSpecialCharacters(input: String): Boolean {
        return !"^[a-zA-Z0-9-]+\$".toRegex().matches(input)
    }
}
