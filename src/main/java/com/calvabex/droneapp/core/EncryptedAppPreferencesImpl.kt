/*
 * Stores and reads a username in a SharedPreferences file whose keys are encrypted with AES256-SIV
 * and values with AES256-GCM, under a master key that MasterKeys creates on first use and reuses
 * afterwards.
 */
package com.calvabex.droneapp.core

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

/**
 * AppPreference that support encrypted shared preferences
 */
class EncryptedAppPreferencesImpl(context: Context) : EncryptedAppPreferences {

    companion object {
        private const val FILENAME = "secret_shared_prefs"
        private const val KEY_USERNAME = "username"
    }

    private val masterKey: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    private val sharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        FILENAME,
        masterKey,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
    /**
     * One editor is created at construction and reused by every save. Because apply returns
     * nothing, a failed write is never reported to the caller.
     */
    private var editor: SharedPreferences.Editor = sharedPreferences.edit()

    override fun saveUsername(username: String) {
        editor.putString(KEY_USERNAME, username)
        editor.apply()
    }

    override fun getUsername(): String? {
        return sharedPreferences.getString(KEY_USERNAME, null)
    }
}
