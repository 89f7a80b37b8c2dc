/*
 * Persists app settings and per-device cache entries in two private SharedPreferences files. One
 * file holds user choices and the other holds cached state, and clearAllPreferences wipes both.
 * Every setter writes through apply(), so later reads in this process see the new value at once
 * while the disk write finishes in the background. Timestamps are kept as LocalDateTime.toString()
 * text or as epoch milliseconds, enums as their name or value, and structured data as Gson JSON.
 * Per-device entries get their own key by appending the device key to a fixed prefix, so devices
 * never overwrite each other's values.
 */
package com.calvabex.droneapp.core

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.models.DataUsageWarningState
import com.calvabex.droneapp.models.xc.StreamSource
import java.time.Instant
import java.time.LocalDateTime
import timber.log.Timber

/**
 * Gson serializes the warning state and the clicked-media list; the Context is used only to open
 * the preference files.
 */
class AppPreferencesKtImpl(private val context: Context, private val gson: Gson) : AppPreferencesKt {

    override fun setXCDataUsageWarningState(key: String, dataUsageWarningState: DataUsageWarningState?) {
        // Gson writes a null state as the JSON text null, which it reads back as null, so passing
        // null has the same effect as clearing the entry.
        val value = gson.toJson(dataUsageWarningState)
        context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
    }

    override fun getXCDataUsageWarningState(key: String): DataUsageWarningState? {
        val string = context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .getString(key, null)
        // Gson returns null for a null input string, so an unset key yields null without an
        // exception; stored text that is not valid JSON for DataUsageWarningState would throw here
        // instead.
        return gson.fromJson(string, DataUsageWarningState::class.java)
    }

    override fun setLastRefreshTimeForDashcamSettings(deviceKey: String, localDateTime: LocalDateTime) {
        context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .edit()
            .putString(KEY_REFRESH_DASHCAM_SETTINGS_TIME(deviceKey), localDateTime.toString())
            .apply()
    }

    override fun getLastRefreshTimeForDashcamSettings(deviceKey: String): LocalDateTime? {
        val dateString = context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .getString(KEY_REFRESH_DASHCAM_SETTINGS_TIME(deviceKey), null)

        return try {
            // A missing key makes the !! throw, and the catch turns that case, like unparsable
            // text, into a logged error and a null result. The storage and media-request getters
            // below work the same way.
            LocalDateTime.parse(dateString!!)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    override fun setLastRefreshTimeForStorageData(deviceKey: String, localDateTime: LocalDateTime) {
        context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .edit()
            .putString(KEY_REFRESH_STORAGE_TIME(deviceKey), localDateTime.toString())
            .apply()
    }

    override fun getLastRefreshTimeForStorageData(deviceKey: String): LocalDateTime? {
        val dateString = context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .getString(KEY_REFRESH_STORAGE_TIME(deviceKey), null)

        return try {
            LocalDateTime.parse(dateString!!)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    override fun getDashcamWidgetStreamSource(): StreamSource {
        val sourceString = context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .getString(KEY_DASHCAM_WIDGET_CONNECTION_SOURCE, null)
        // Null is passed when no source was ever saved, and StreamSource.parse decides what that
        // maps to.
        return StreamSource.parse(sourceString)
    }

    override fun setDashcamWidgetStreamSource(streamSource: StreamSource) {
        context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .edit()
            .putString(KEY_DASHCAM_WIDGET_CONNECTION_SOURCE, streamSource.value)
            .apply()
    }

    override fun getDashcamWidgetCameraView(): CameraChannel {
        val sourceString = context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .getString(KEY_DASHCAM_WIDGET_CAMERA_VIEW, null)
        // Falls back to Front when nothing is saved. Because constant names are persisted,
        // renaming a CameraChannel constant makes valueOf throw IllegalArgumentException for names
        // saved earlier.
        return CameraChannel.valueOf(sourceString ?: CameraChannel.Front.name)
    }

    override fun setDashcamWidgetCameraView(cameraChannel: CameraChannel) {
        context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .edit()
            .putString(KEY_DASHCAM_WIDGET_CAMERA_VIEW, cameraChannel.name)
            .apply()
    }

    override fun getDownloadMediaWiFiOnly(): Boolean? {
        // Kept as a string so the result has three states: null when never chosen, true only for
        // the text true (case-insensitive), and false for any other text.
        return context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .getString(KEY_MEDIA_DOWNLOAD_WIFI_ONLY,null)
            ?.toBoolean()
    }

    override fun setDownloadMediaWiFiOnly(wifiOnly: Boolean) {
        context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .edit()
            .putString(KEY_MEDIA_DOWNLOAD_WIFI_ONLY, wifiOnly.toString())
            .apply()
    }

    override fun getUploadingMediaFileName(): String? {
        return context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .getString(KEY_UPLOADING_MEDIA_FILE_NAME, null)
    }

    override fun setUploadingMediaFileName(fileName: String?) {
        // SharedPreferences treats putString with null as a remove, so passing null deletes the
        // key and the getter then returns null.
        context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .edit()
            .putString(KEY_UPLOADING_MEDIA_FILE_NAME, fileName)
            .apply()
    }

    override fun setLastTimeForRequestMedia(deviceKey: String, localDateTime: LocalDateTime) {
        context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .edit()
            .putString(KEY_REQUEST_MEDIA_TIME(deviceKey), localDateTime.toString())
            .apply()
    }

    override fun getLastTimeForRequestMedia(deviceKey: String): LocalDateTime? {
        val dateString = context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .getString(KEY_REQUEST_MEDIA_TIME(deviceKey), null)

        return try {
            LocalDateTime.parse(dateString!!)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    override fun shouldShowLiveStreamSavedDialog(): Boolean {
        // Defaults to true, so the dialog keeps showing until false is stored.
        return context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .getBoolean(KEY_SHOULD_SHOW_LIVE_STREAM_SAVED_DIALOG, true)
    }

    override fun setShouldShowLiveStreamSavedDialog(shouldShow: Boolean) {
        context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_SHOULD_SHOW_LIVE_STREAM_SAVED_DIALOG, shouldShow)
            .apply()
    }

    override fun getUploadEventsDialogReminderTime(deviceKey: String): Instant {
        // A stored value of 0 or less, including the 0 default for a missing key, counts as unset
        // and is replaced by the current time minus one second. For example, with nothing saved, a
        // call at time T returns T minus 1 s, a moment already in the past.
        return context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .getLong(KEY_UPLOAD_EVENTS_DIALOG_REMINDER_TIME(deviceKey), 0L)
            .takeIf { it > 0L }
            ?.let { Instant.ofEpochMilli(it) }
                ?: Instant.now().minusSeconds(1)
    }

    override fun setUploadEventsDialogReminderTime(deviceKey: String, timestamp: Instant) {
        context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .edit()
            .putLong(KEY_UPLOAD_EVENTS_DIALOG_REMINDER_TIME(deviceKey), timestamp.toEpochMilli())
            .apply()
    }

    override fun getDoNotDisplayUploadEventsDialog(deviceKey: String): Boolean {
        return context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .getBoolean(KEY_DO_NOT_DISPLAY_UPLOAD_EVENTS_DIALOG(deviceKey), false)
    }

    /**
     * Only ever writes true; no method here writes false, so once the flag is set, only
     * clearAllPreferences resets it.
     */
    override fun setDoNotDisplayUploadEventsDialog(deviceKey: String) {
        context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_DO_NOT_DISPLAY_UPLOAD_EVENTS_DIALOG(deviceKey), true)
            .apply()
    }

    override fun setUserPushToken(token: String) {
        context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .edit().putString(KEY_PUSH_TOKEN_CACHE, token).apply()
    }

    override fun getUserPushToken(): String? {
        return context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .getString(KEY_PUSH_TOKEN_CACHE, null)
    }

    /**
     * Read-modify-write on the whole JSON list. The key is appended only if it is absent, so this
     * method never adds duplicates.
     */
    override fun addMediaKeyToClickedList(clickedMediaKey: String) {
        val currentList = getClickedMediaKeyList().toMutableList()

        if (!currentList.contains(clickedMediaKey)) {
            currentList.add(clickedMediaKey)
            setClickedMediaKeyList(currentList)
        }
    }

    override fun removeMediaKeyToClickedList(clickedMediaKey: String) {
        val currentList = getClickedMediaKeyList().toMutableList()

        // remove drops only the first matching entry, which is the only one when the list was
        // built through addMediaKeyToClickedList.
        if (currentList.contains(clickedMediaKey)) {
            currentList.remove(clickedMediaKey)
            setClickedMediaKeyList(currentList)
        }
    }

    override fun getClickedMediaKeyList(): List<String> {
        val listString = context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .getString(KEY_CLICKED_NEW_MEDIA_ID_LIST_CACHE, null)

        // The TypeToken preserves the List<String> element type that erasure would otherwise lose.
        // A missing key makes fromJson return null, and the elvis operator turns that into an
        // empty list.
        val type = object : TypeToken<List<String>>() {}.type
        return gson.fromJson(listString, type) ?: listOf()
    }

    /**
     * Private, so the stored list changes only through the add and remove methods and
     * clearAllPreferences.
     */
    private fun setClickedMediaKeyList(list: List<String>) {
        val listString = gson.toJson(list)

        context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE)
            .edit().putString(KEY_CLICKED_NEW_MEDIA_ID_LIST_CACHE, listString)
            .apply()
    }

    override fun clearAllPreferences() {
        // Each file gets its own editor and apply() call, so the two clears are separate writes
        // rather than one.
        context.getSharedPreferences(PREFS_USER_PREFERENCES, MODE_PRIVATE).edit().clear().apply()
        context.getSharedPreferences(PREFS_APP_CACHE, MODE_PRIVATE).edit().clear().apply()
    }

    companion object {
        /**
         * Public, unlike the other names, so code outside this class can open the same cache file.
         */
        const val PREFS_APP_CACHE = "PREFS_APP_CACHE"
        private const val PREFS_USER_PREFERENCES = "PREFS_USER_PREFERENCES"

        /**
         * Per-device key builders: device key ABC maps to KEY_REFRESH_DASHCAM_SETTINGS_TIME_ABC.
         */
        private fun KEY_REFRESH_DASHCAM_SETTINGS_TIME(deviceKey: String): String =
            "KEY_REFRESH_DASHCAM_SETTINGS_TIME_${deviceKey}"
        private fun KEY_REFRESH_STORAGE_TIME(deviceKey: String): String =
            "KEY_REFRESH_STORAGE_TIME_${deviceKey}"
        private const val KEY_DASHCAM_WIDGET_CONNECTION_SOURCE = "KEY_DASHCAM_WIDGET_CONNECTION_SOURCE"
        private const val KEY_DASHCAM_WIDGET_CAMERA_VIEW = "KEY_DASHCAM_WIDGET_CAMERA_VIEW"
        private const val KEY_MEDIA_DOWNLOAD_WIFI_ONLY = "KEY_MEDIA_DOWNLOAD_WIFI_ONLY"
        private const val KEY_UPLOADING_MEDIA_FILE_NAME = "KEY_UPLOADING_MEDIA_FILE_NAME"
        private fun KEY_REQUEST_MEDIA_TIME(deviceKey: String): String =
            "KEY_REQUEST_MEDIA_TIME_${deviceKey}"
        private const val KEY_SHOULD_SHOW_LIVE_STREAM_SAVED_DIALOG = "KEY_SHOULD_SHOW_LIVE_STREAM_SAVED_DIALOG"
        private fun KEY_DO_NOT_DISPLAY_UPLOAD_EVENTS_DIALOG(deviceKey: String): String =
            "KEY_DO_NOT_DISPLAY_UPLOAD_EVENTS_DIALOG_${deviceKey}"
        private fun KEY_UPLOAD_EVENTS_DIALOG_REMINDER_TIME(deviceKey: String): String =
            "KEY_UPLOAD_EVENTS_DIALOG_REMINDER_TIME_${deviceKey}"
        private const val KEY_PUSH_TOKEN_CACHE = "KEY_PUSH_TOKEN_CACHE"
        private const val KEY_CLICKED_NEW_MEDIA_ID_LIST_CACHE = "KEY_CLICKED_NEW_MEDIA_ID_LIST_CACHE"
    }
}
