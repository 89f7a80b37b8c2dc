/*
 * Declares the suspend contract for reading and changing a vehicle's dashcam settings: sound
 * volume, Wi-Fi, power saving, partition mode, driving and parking sensitivity, parking mode,
 * audio recording, video overlay, speed unit and auto-upload of events. Every call names the
 * target VehicleResponse and returns a Response around the resulting value, so callers handle
 * success and error the same way for each setting. Setters return a Response of the same type they
 * take.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.XCWiFiSettings
import com.calvabex.droneapp.models.xc.DashcamSettings
import com.calvabex.droneapp.models.xc.PartitionMode
import com.calvabex.droneapp.models.xc.PowerSavingMode
import com.calvabex.droneapp.models.xc.SpeedUnitOverlay
import com.calvabex.droneapp.models.xc.VideoOverlay
import com.calvabex.droneapp.utils.Response

interface XCSettingsManager {
    /**
     * Volume, power saving, parking mode, overlay visibility and speed unit each have a setter but
     * no single-value getter in this interface.
     */
    suspend fun setCameraSoundsVolume(vehicle: VehicleResponse, volume: Int): Response<Int>
    suspend fun setWiFiSettings(vehicle: VehicleResponse, wifiSettings: XCWiFiSettings): Response<XCWiFiSettings>
    /**
     * Each single-value getter defaults refresh to false, so a call without it passes false.
     */
    suspend fun getWiFiSettings(vehicle: VehicleResponse, refresh: Boolean = false): Response<XCWiFiSettings>
    suspend fun setPowerSavingMode(vehicle: VehicleResponse, powerSavingMode: PowerSavingMode): Response<PowerSavingMode>
    suspend fun getPartitionMode(vehicle: VehicleResponse, refresh: Boolean = false): Response<PartitionMode>
    suspend fun setPartitionMode(vehicle: VehicleResponse, partitionMode: PartitionMode): Response<PartitionMode>
    /**
     * Unlike the other getters, refresh has no default here, so every caller must pass it
     * explicitly.
     */
    suspend fun getDashcamSettings(vehicle: VehicleResponse, refresh: Boolean): Response<DashcamSettings>
    suspend fun getDrivingSensitivity(vehicle: VehicleResponse, refresh: Boolean = false): Response<Int>
    suspend fun setDrivingSensitivity(vehicle: VehicleResponse, sensitivity: Int): Response<Int>
    suspend fun getParkingSensitivity(vehicle: VehicleResponse, refresh: Boolean = false): Response<Int>
    suspend fun setParkingSensitivity(vehicle: VehicleResponse, sensitivity: Int): Response<Int>
    suspend fun setParkingMode(vehicle: VehicleResponse, event: ParkingEventType): Response<ParkingEventType>
    suspend fun getAudioRecordingEnabled(vehicle: VehicleResponse, refresh: Boolean = false): Response<Boolean>
    suspend fun setAudioRecordingEnabled(vehicle: VehicleResponse, enabled: Boolean): Response<Boolean>
    suspend fun setDataOverlayVisibility(vehicle: VehicleResponse, videoOverlay: VideoOverlay): Response<VideoOverlay>
    suspend fun setOverlaySpeedUnit(vehicle: VehicleResponse, speedUnit: SpeedUnitOverlay): Response<SpeedUnitOverlay>
    suspend fun getAutoUploadEventsEnabled(vehicle: VehicleResponse, refresh: Boolean = false): Response<Boolean>
    suspend fun setAutoUploadEventsEnabled(vehicle: VehicleResponse, enabled: Boolean): Response<Boolean>
}
