/*
 * Declares the app's preference store for one-off flags, the push token, dashcam widget choices
 * and a list of clicked media keys. It also covers timestamps and dialog states kept per vehicle,
 * per device or per given key. It holds no state itself, so the storage and defaults for every
 * value belong to the implementation.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.models.DataUsageWarningState
import com.calvabex.droneapp.models.xc.StreamSource

import java.time.Instant
import java.time.LocalDateTime

interface AppPreferencesKt {

	fun shouldShowLiveStreamSavedDialog(): Boolean
	fun setShouldShowLiveStreamSavedDialog(shouldShow: Boolean)

	fun getUserPushToken(): String?
	fun setUserPushToken(token: String)
	fun getUploadingMediaFileName(): String?
	fun setUploadingMediaFileName(fileName: String?)
	fun clearAllPreferences()
	fun getLastRefreshTimeForStorageData(vehicleKey: String): LocalDateTime?
	fun setLastRefreshTimeForStorageData(vehicleKey: String, lastRefreshTime: LocalDateTime)
	fun getDownloadMediaWiFiOnly(): Boolean?
	fun setDownloadMediaWiFiOnly(wifiOnly: Boolean)
	fun getLastRefreshTimeForDashcamSettings(vehicleKey: String): LocalDateTime?
	fun setLastRefreshTimeForDashcamSettings(vehicleKey: String, lastRefreshTime: LocalDateTime)
	fun setLastTimeForRequestMedia(vehicleKey: String, lastRequestTime: LocalDateTime)
	fun getLastTimeForRequestMedia(vehicleKey: String): LocalDateTime?
	fun setDashcamWidgetStreamSource(streamSource: StreamSource)
	/**
	 * Unlike the camera view getter, this one cannot return null, so implementations must supply a
	 * source even when none was saved.
	 */
	fun getDashcamWidgetStreamSource(): StreamSource

	fun getDashcamWidgetCameraView(): CameraChannel?
	fun setDashcamWidgetCameraView(cameraChannel: CameraChannel)
	fun addMediaKeyToClickedList(clickedMediaKey: String)
	fun getClickedMediaKeyList(): List<String>
	fun removeMediaKeyToClickedList(clickedMediaKey: String)
	fun getDoNotDisplayUploadEventsDialog(deviceKey: String): Boolean
	/**
	 * Takes only the device key, so this interface has no per-device call to turn the flag back
	 * off.
	 */
	fun setDoNotDisplayUploadEventsDialog(deviceKey: String)
	/**
	 * Returns a non-null Instant, so an implementation needs some value even for a vehicle with no
	 * stored time.
	 */
	fun getUploadEventsDialogReminderTime(vehicleKey: String): Instant
	fun setUploadEventsDialogReminderTime(vehicleKey: String, time: Instant)
	fun getXCDataUsageWarningState(key: String): DataUsageWarningState?
	fun setXCDataUsageWarningState(key: String, dataUsageWarningState: DataUsageWarningState?)
}
