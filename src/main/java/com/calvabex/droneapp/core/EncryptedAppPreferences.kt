package com.calvabex.droneapp.core

/**
 * EncryptedAppPreferencesImpl implements this with values stored encrypted on disk.
 */
interface EncryptedAppPreferences {
    /**
     * Method to handle persistent storing of a username.
     */

    fun saveUsername(username: String)

    /**
     * Get the saved username, or null if none is stored.
     */

    fun getUsername(): String?
}
