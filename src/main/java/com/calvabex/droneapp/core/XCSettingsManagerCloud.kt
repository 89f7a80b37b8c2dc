/*
 * Reads and writes a vehicle's dashcam settings through a command repository. It keeps a copy of
 * each settings section (system, recording, status, wifi) in vehicle.dashcamSettings and persists
 * it with the cache manager after every successful fetch or write. Getters answer from the cached
 * section unless refresh is set or that section is null; in those cases a private loader asks the
 * repository and stores the result. Setters first read the current section, copy it with one or a
 * few fields changed, send the whole section back, and report the value echoed in the response.
 * Any Response.Error is passed through and leaves the cache as it was.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.AppCacheManager
import com.calvabex.droneapp.core.repository.XCCommandRepository
import com.calvabex.droneapp.exception.CameraSettingsNotFoundException
import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType
import com.calvabex.droneapp.models.DashcamSettingsResponse
import com.calvabex.droneapp.models.RecordingSettings
import com.calvabex.droneapp.models.StatusSettings
import com.calvabex.droneapp.models.SystemSettings
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.WifiSettings
import com.calvabex.droneapp.models.XCWiFiSettings
import com.calvabex.droneapp.models.xc.DashcamSettings
import com.calvabex.droneapp.models.xc.PartitionMode
import com.calvabex.droneapp.models.xc.PowerMode
import com.calvabex.droneapp.models.xc.PowerSavingMode
import com.calvabex.droneapp.models.xc.SpeedUnitOverlay
import com.calvabex.droneapp.models.xc.VideoOverlay
import com.calvabex.droneapp.utils.Response

/**
 * Holds no settings state of its own. All cached data lives on the VehicleResponse passed to each
 * call, which is mutated in place, so every holder of that vehicle object sees the updates.
 */
class XCSettingsManagerCloud(
    private val xcCommandRepository: XCCommandRepository,
    private val cacheManager: AppCacheManager
) : XCSettingsManager {

    /**
     * Loads the three sections in order (system, recording, status) and stops at the first error.
     * Sections fetched before a failing one stay cached on the vehicle. With refresh true, all
     * three are fetched again even when cached.
     */
    override suspend fun getDashcamSettings(vehicle: VehicleResponse, refresh: Boolean): Response<DashcamSettings> {
        // request system settings
        val systemSettingsResponse = getSystemSettings(vehicle, refresh)
        if (systemSettingsResponse is Response.Error) {
            return systemSettingsResponse
        }

        // request recording settings
        val recordingSettingsResponse = getRecordingSettings(vehicle, refresh)
        if (recordingSettingsResponse is Response.Error) {
            return recordingSettingsResponse
        }

        // request status settings
        val statusSettingsResponse = getStatusSettings(vehicle, refresh)
        if (statusSettingsResponse is Response.Error) {
            return statusSettingsResponse
        }

        // The loaders start an empty settings object when none is cached, so this is set once all
        // three loads succeed.
        return if (vehicle.dashcamSettings != null) {
            // The `!!` is needed because vehicle.dashcamSettings is a mutable property, which
            // Kotlin cannot smart-cast after the null check. The mapping fills absent sections or
            // fields with defaults instead of failing.
            Response.Success(vehicle.dashcamSettings!!.toDashcamSettings())
        } else {
            Response.Error(CameraSettingsNotFoundException())
        }
    }

    /**
     * Answers without a network call when the recording section is cached and refresh is false.
     * For example, a cached section whose is_audio_recording_enabled is null gives Success(false)
     * and makes no repository call.
     */
    override suspend fun getAudioRecordingEnabled(vehicle: VehicleResponse, refresh: Boolean): Response<Boolean> {
        val dashcamSettings = vehicle.dashcamSettings
        return if (dashcamSettings?.recording != null && !refresh) {
            // return audio recording state from cache
            Response.Success(dashcamSettings.recording.is_audio_recording_enabled ?: false)
        } else {
            // perform request to the backend
            when (val response = getRecordingSettings(vehicle, refresh)) {
                is Response.Success -> Response.Success(response.data.is_audio_recording_enabled ?: false)
                is Response.Error -> response
            }
        }
    }

    /**
     * Reads with refresh false, so the unchanged recording fields sent back are the cached ones,
     * or freshly fetched ones when the section was not cached yet.
     */
    override suspend fun setAudioRecordingEnabled(vehicle: VehicleResponse, enabled: Boolean): Response<Boolean> {
        val recordingSettingsResponse = getRecordingSettings(vehicle, false)
        return when (recordingSettingsResponse) {
            is Response.Success -> {
                val newSettings = recordingSettingsResponse.data.copy(
                    is_audio_recording_enabled = enabled
                )
                // On success, the cached recording section is replaced with the response body. The
                // Boolean returned comes from that body, not from the enabled argument, and a null
                // flag reads as false.
                val resetResponse = setRecordingSettings(vehicle, newSettings)
                when (resetResponse) {
                    is Response.Success -> Response.Success(resetResponse.data.is_audio_recording_enabled ?: false)
                    is Response.Error -> resetResponse
                }

            }

            is Response.Error -> recordingSettingsResponse
        }
    }

    /**
     * Same read-copy-write pattern on the system section. The volume is sent as given, and the
     * result is the backend's speaker_volume, with null read as 0.
     */
    override suspend fun setCameraSoundsVolume(vehicle: VehicleResponse, volume: Int): Response<Int> {
        val systemSettingsResponse = getSystemSettings(vehicle, false)
        return when (systemSettingsResponse) {
            is Response.Success -> {
                val newSettings = systemSettingsResponse.data.copy(speaker_volume = volume)
                val resetResponse = setSystemSettings(vehicle, newSettings)
                when (resetResponse) {
                    is Response.Success -> Response.Success(resetResponse.data.speaker_volume ?: 0)
                    is Response.Error -> resetResponse
                }
            }

            is Response.Error -> systemSettingsResponse
        }
    }

    /**
     * Stores eventType.settingsApiKey in parking_recording_mode. The reply is parsed back with
     * ParkingEventType.parseByValue, so the type returned is whatever the backend stored.
     */
    override suspend fun setParkingMode(vehicle: VehicleResponse, eventType: ParkingEventType): Response<ParkingEventType> {
        val recordingSettingsResponse = getRecordingSettings(vehicle, false)
        return when (recordingSettingsResponse) {
            is Response.Success -> {
                val newSettings = recordingSettingsResponse.data.copy(
                    parking_recording_mode = eventType.settingsApiKey
                )
                val resetResponse = setRecordingSettings(vehicle, newSettings)
                when (resetResponse) {
                    is Response.Success -> Response.Success(ParkingEventType.parseByValue(resetResponse.data.parking_recording_mode))
                    is Response.Error -> resetResponse
                }
            }

            is Response.Error -> recordingSettingsResponse
        }
    }

    override suspend fun setPowerSavingMode(vehicle: VehicleResponse, powerSavingMode: PowerSavingMode): Response<PowerSavingMode> {
        val systemSettingsResponse = getSystemSettings(vehicle, false)
        return when (systemSettingsResponse) {
            is Response.Success -> {
                // take into account multiple power modes
                val modeValue = if (PowerMode.parse(systemSettingsResponse.data.voltage) == PowerMode.MODE_12) {
                    powerSavingMode.mode1
                } else {
                    powerSavingMode.mode2
                }

                val newSettings = systemSettingsResponse.data.copy(
                    power_save_voltage = modeValue
                )
                // The returned mode is parsed from the echoed power_save_voltage, not taken from
                // the powerSavingMode argument.
                val resetResponse = setSystemSettings(vehicle, newSettings)
                when (resetResponse) {
                    is Response.Success -> Response.Success(PowerSavingMode.parse(resetResponse.data.power_save_voltage))
                    is Response.Error -> resetResponse
                }

            }

            is Response.Error -> systemSettingsResponse
        }
    }

    /**
     * All three overlay flags go out in one recording-settings write. Null flags in the reply read
     * as false in the VideoOverlay returned.
     */
    override suspend fun setDataOverlayVisibility(
        vehicle: VehicleResponse,
        videoOverlay: VideoOverlay
    ): Response<VideoOverlay> {
        val recordingSettingsResponse = getRecordingSettings(vehicle, false)
        return when (recordingSettingsResponse) {
            is Response.Success -> {
                val newSettings = recordingSettingsResponse.data.copy(
                    is_date_time_watermark_enabled = videoOverlay.showDateAndTime,
                    is_speed_overlay_enabled = videoOverlay.showSpeed,
                    is_gps_watermark_enabled = videoOverlay.showLocation
                )
                val resetResponse = setRecordingSettings(vehicle, newSettings)
                when (resetResponse) {
                    is Response.Success -> Response.Success(
                        VideoOverlay(
                            showDateAndTime = resetResponse.data.is_date_time_watermark_enabled ?: false,
                            showSpeed = resetResponse.data.is_speed_overlay_enabled ?: false,
                            showLocation = resetResponse.data.is_gps_watermark_enabled ?: false
                        )
                    )
                    is Response.Error -> resetResponse
                }
            }

            is Response.Error -> recordingSettingsResponse
        }
    }

    /**
     * Writes speedUnit.apiKey into speed_overlay_units and parses the echoed value with
     * SpeedUnitOverlay.parse.
     */
    override suspend fun setOverlaySpeedUnit(
        vehicle: VehicleResponse,
        speedUnit: SpeedUnitOverlay
    ): Response<SpeedUnitOverlay> {
        val recordingSettingsResponse = getRecordingSettings(vehicle, false)
        return when (recordingSettingsResponse) {
            is Response.Success -> {
                val newSettings = recordingSettingsResponse.data.copy(
                    speed_overlay_units = speedUnit.apiKey
                )
                val resetResponse = setRecordingSettings(vehicle, newSettings)
                when (resetResponse) {
                    is Response.Success -> Response.Success(SpeedUnitOverlay.parse(resetResponse.data.speed_overlay_units))
                    is Response.Error -> resetResponse
                }
            }

            is Response.Error -> recordingSettingsResponse
        }
    }

    /**
     * Same pattern on the recording section. The returned flag is the echoed
     * is_auto_upload_events_enabled, with null read as false.
     */
    override suspend fun setAutoUploadEventsEnabled(vehicle: VehicleResponse, enabled: Boolean): Response<Boolean> {
        val recordingSettingsResponse = getRecordingSettings(vehicle, false)
        return when (recordingSettingsResponse) {
            is Response.Success -> {
                val newSettings = recordingSettingsResponse.data.copy(
                    is_auto_upload_events_enabled = enabled
                )
                val resetResponse = setRecordingSettings(vehicle, newSettings)
                when (resetResponse) {
                    is Response.Success -> Response.Success(resetResponse.data.is_auto_upload_events_enabled ?: false)
                    is Response.Error -> resetResponse
                }
            }

            is Response.Error -> recordingSettingsResponse
        }
    }

    /**
     * Cache-first read of the system section. A null driving_sensitivity yields 0 from both the
     * cached and the fetched branch.
     */
    override suspend fun getDrivingSensitivity(vehicle: VehicleResponse, refresh: Boolean): Response<Int> {
        val dashcamSettings = vehicle.dashcamSettings
        return if (dashcamSettings?.system != null && !refresh) {
            // return driving sensitivity from cache
            Response.Success(dashcamSettings.system.driving_sensitivity ?: 0)
        } else {
            // perform request to the backend
            when (val response = getSystemSettings(vehicle, refresh)) {
                is Response.Success -> Response.Success(response.data.driving_sensitivity ?: 0)
                is Response.Error -> response
            }
        }
    }

    /**
     * The sensitivity is sent as given, with no range check here. The result is the value echoed
     * by the backend, with null read as 0.
     */
    override suspend fun setDrivingSensitivity(vehicle: VehicleResponse, sensitivity: Int): Response<Int> {
        val systemSettingsResponse = getSystemSettings(vehicle, false)
        return when (systemSettingsResponse) {
            is Response.Success -> {
                val newSettings = systemSettingsResponse.data.copy(driving_sensitivity = sensitivity)
                val resetResponse = setSystemSettings(vehicle, newSettings)
                when (resetResponse) {
                    is Response.Success -> Response.Success(resetResponse.data.driving_sensitivity ?: 0)
                    is Response.Error -> resetResponse
                }
            }

            is Response.Error -> systemSettingsResponse
        }
    }

    /**
     * Same cache-first rule as the driving sensitivity getter, but reading parking_sensitivity.
     */
    override suspend fun getParkingSensitivity(vehicle: VehicleResponse, refresh: Boolean): Response<Int> {
        val dashcamSettings = vehicle.dashcamSettings
        return if (dashcamSettings?.system != null && !refresh) {
            // return parking sensitivity from cache
            Response.Success(dashcamSettings.system.parking_sensitivity ?: 0)
        } else {
            // perform request to the backend
            when (val response = getSystemSettings(vehicle, refresh)) {
                is Response.Success -> Response.Success(response.data.parking_sensitivity ?: 0)
                is Response.Error -> response
            }
        }
    }

    /**
     * Writes parking_sensitivity into a copy of the current system section and returns the echoed
     * value, or 0 when it is null.
     */
    override suspend fun setParkingSensitivity(vehicle: VehicleResponse, sensitivity: Int): Response<Int> {
        val systemSettingsResponse = getSystemSettings(vehicle, false)
        return when (systemSettingsResponse) {
            is Response.Success -> {
                val newSettings = systemSettingsResponse.data.copy(parking_sensitivity = sensitivity)
                val resetResponse = setSystemSettings(vehicle, newSettings)
                when (resetResponse) {
                    is Response.Success -> Response.Success(resetResponse.data.parking_sensitivity ?: 0)
                    is Response.Error -> resetResponse
                }
            }

            is Response.Error -> systemSettingsResponse
        }
    }

    /**
     * Cache-first read of the recording section. Refresh true forces a repository fetch, which
     * also replaces the cached recording section.
     */
    override suspend fun getAutoUploadEventsEnabled(vehicle: VehicleResponse, refresh: Boolean): Response<Boolean> {
        val dashcamSettings = vehicle.dashcamSettings
        return if (dashcamSettings?.recording != null && !refresh) {
            // return auto upload events state from cache
            Response.Success(dashcamSettings.recording.is_auto_upload_events_enabled ?: false)
        } else {
            // perform request to the backend
            when (val response = getRecordingSettings(vehicle, refresh)) {
                is Response.Success -> Response.Success(response.data.is_auto_upload_events_enabled ?: false)
                is Response.Error -> response
            }
        }
    }

    /**
     * Both branches convert sd_card_storage_allocation with PartitionMode.parse, so cached and
     * fetched answers are mapped the same way.
     */
    override suspend fun getPartitionMode(vehicle: VehicleResponse, refresh: Boolean): Response<PartitionMode> {
        val dashcamSettings = vehicle.dashcamSettings
        return if (dashcamSettings?.system != null && !refresh) {
            // return partition mode from cache
            Response.Success(PartitionMode.parse(dashcamSettings.system.sd_card_storage_allocation))
        } else {
            // perform request to the backend
            when (val response = getSystemSettings(vehicle, refresh)) {
                is Response.Success -> Response.Success(PartitionMode.parse(response.data.sd_card_storage_allocation))
                is Response.Error -> response
            }
        }
    }

    /**
     * Sends partitionMode.value as sd_card_storage_allocation. The result is parsed from the
     * echoed value, not copied from the argument.
     */
    override suspend fun setPartitionMode(vehicle: VehicleResponse, partitionMode: PartitionMode): Response<PartitionMode> {
        val systemSettingsResponse = getSystemSettings(vehicle, false)
        return when (systemSettingsResponse) {
            is Response.Success -> {
                val newSettings = systemSettingsResponse.data.copy(sd_card_storage_allocation = partitionMode.value)
                val resetResponse = setSystemSettings(vehicle, newSettings)
                when (resetResponse) {
                    is Response.Success -> Response.Success(PartitionMode.parse(resetResponse.data.sd_card_storage_allocation))
                    is Response.Error -> resetResponse
                }
            }

            is Response.Error -> systemSettingsResponse
        }
    }

    /**
     * Without refresh, this builds the answer from vehicle.wiFiSSID and vehicle.wiFiPassword, not
     * from dashcamSettings.wifi, and it always succeeds.
     */
    override suspend fun getWiFiSettings(vehicle: VehicleResponse, refresh: Boolean): Response<XCWiFiSettings> {
        return if (!refresh) {
            // return WiFi settings from cache
            val settings = XCWiFiSettings(
                ssid = vehicle.wiFiSSID,
                password = vehicle.wiFiPassword
            )
            Response.Success(settings)
        } else {
            // Resolves to the private one-argument overload below, which always asks the
            // repository and mirrors the result into dashcamSettings.wifi.
            when (val response = getWiFiSettings(vehicle)) {
                is Response.Success -> Response.Success(response.data)
                is Response.Error -> response
            }
        }
    }

    /**
     * Unlike the other setters, this does not read first. The given settings go straight to the
     * repository, and the response is returned unchanged.
     */
    override suspend fun setWiFiSettings(vehicle: VehicleResponse, wifiSettings: XCWiFiSettings): Response<XCWiFiSettings> {
        val wiFiSettingsResponse = xcCommandRepository.setWiFiSettings(vehicle.deviceKey, wifiSettings)
        if (wiFiSettingsResponse is Response.Success) {
            // When dashcamSettings is null, a DashcamSettingsResponse with all five constructor
            // arguments null is started, so only the wifi section gets filled.
            vehicle.dashcamSettings = (vehicle.dashcamSettings ?: DashcamSettingsResponse(null, null, null, null, null)).copy(
                wifi = WifiSettings(
                    ssid = wiFiSettingsResponse.data.ssid,
                    password = wiFiSettingsResponse.data.password
                )
            )
            // Runs after the mutation, so the persisted vehicle already carries the new wifi
            // section.
            cacheManager.updateVehicleCache(vehicle)
        }
        return wiFiSettingsResponse
    }

    /**
     * Shared loader for the recording section. A cache hit returns the cached object itself; on
     * error the cache is left untouched and the error is returned.
     */
    private suspend fun getRecordingSettings(vehicle: VehicleResponse, refresh: Boolean): Response<RecordingSettings> {
        val dashcamSettings = vehicle.dashcamSettings
        return if (dashcamSettings?.recording != null && !refresh) {
            Response.Success(dashcamSettings.recording)
        } else {
            val response = xcCommandRepository.getRecordingSettings(vehicle.deviceKey)
            if (response is Response.Success) {
                // When vehicle.dashcamSettings is null, an empty one is started, so the fetched
                // section is kept and later calls without refresh answer from it.
                vehicle.dashcamSettings = (vehicle.dashcamSettings ?: DashcamSettingsResponse(null, null, null, null, null)).copy(recording = response.data)
                cacheManager.updateVehicleCache(vehicle)
            }
            response
        }
    }

    /**
     * Sends the whole recording section. The cache is replaced with the response body only on
     * success, so a failed write keeps the previous section.
     */
    private suspend fun setRecordingSettings(vehicle: VehicleResponse, recordingSettings: RecordingSettings): Response<RecordingSettings> {
        val recordingSettingsResponse = xcCommandRepository.setRecordingSettings(vehicle.deviceKey, recordingSettings)
        if (recordingSettingsResponse is Response.Success) {
            vehicle.dashcamSettings = (vehicle.dashcamSettings ?: DashcamSettingsResponse(null, null, null, null, null)).copy(
                recording = recordingSettingsResponse.data
            )
            cacheManager.updateVehicleCache(vehicle)
        }
        return recordingSettingsResponse
    }

    /**
     * Shared loader for the system section, used by getDashcamSettings, the system-based getters,
     * and every system-based setter.
     */
    private suspend fun getSystemSettings(vehicle: VehicleResponse, refresh: Boolean): Response<SystemSettings> {
        val dashcamSettings = vehicle.dashcamSettings
        return if (dashcamSettings?.system != null && !refresh) {
            Response.Success(dashcamSettings.system)
        } else {
            val response = xcCommandRepository.getSystemSettings(vehicle.deviceKey)
            if (response is Response.Success) {
                vehicle.dashcamSettings = (vehicle.dashcamSettings ?: DashcamSettingsResponse(null, null, null, null, null)).copy(
                    system = response.data
                )
                cacheManager.updateVehicleCache(vehicle)
            }
            response
        }
    }

    /**
     * Writes the full system section. On success, the cached section becomes the response body,
     * which later non-refresh reads return.
     */
    private suspend fun setSystemSettings(vehicle: VehicleResponse, systemSettings: SystemSettings): Response<SystemSettings> {
        val systemSettingsResponse = xcCommandRepository.setSystemSettings(vehicle.deviceKey, systemSettings)
        if (systemSettingsResponse is Response.Success) {
            vehicle.dashcamSettings = (vehicle.dashcamSettings ?: DashcamSettingsResponse(null, null, null, null, null)).copy(
                system = systemSettingsResponse.data
            )
            cacheManager.updateVehicleCache(vehicle)
        }
        return systemSettingsResponse
    }

    /**
     * Status is only ever read, never written. Its single use shown here is the rear-camera flag
     * in getDashcamSettings.
     */
    private suspend fun getStatusSettings(vehicle: VehicleResponse, refresh: Boolean): Response<StatusSettings> {
        val dashcamSettings = vehicle.dashcamSettings
        return if (dashcamSettings?.status != null && !refresh) {
            Response.Success(dashcamSettings.status)
        } else {
            val response = xcCommandRepository.getStatusSettings(vehicle.deviceKey)
            if (response is Response.Success) {
                vehicle.dashcamSettings = (vehicle.dashcamSettings ?: DashcamSettingsResponse(null, null, null, null, null)).copy(
                    status = response.data
                )
                cacheManager.updateVehicleCache(vehicle)
            }
            response
        }
    }

    /**
     * Always asks the repository. On success the result is mirrored into dashcamSettings.wifi,
     * which is started empty when dashcamSettings is null.
     */
    private suspend fun getWiFiSettings(vehicle: VehicleResponse): Response<XCWiFiSettings> {
        val wiFiSettingsResponse = xcCommandRepository.getWiFiSettings(vehicle.deviceKey)
        if (wiFiSettingsResponse is Response.Success) {
            vehicle.dashcamSettings = (vehicle.dashcamSettings ?: DashcamSettingsResponse(null, null, null, null, null)).copy(
                wifi = WifiSettings(
                    ssid = wiFiSettingsResponse.data.ssid,
                    password = wiFiSettingsResponse.data.password
                )
            )
            cacheManager.updateVehicleCache(vehicle)
        }
        return wiFiSettingsResponse
    }

    /**
     * Flattens the cached sections into one DashcamSettings. An absent section or field falls back
     * to false for flags and 0 for numbers, and enum fields go through their parse functions with
     * a possibly null input. For example, a null status section gives isRearCameraConnected false.
     */
    private fun DashcamSettingsResponse.toDashcamSettings() = DashcamSettings(
        audioRecordingEnabled = recording?.is_audio_recording_enabled ?: false,
        cameraSoundsVolume = system?.speaker_volume ?: 0,
        parkingMode = ParkingEventType.parseByValue(recording?.parking_recording_mode),
        powerMode = PowerMode.parse(system?.voltage),
        powerSavingMode = PowerSavingMode.parse(system?.power_save_voltage),
        showOverlayDateAndTime = recording?.is_date_time_watermark_enabled ?: false,
        showOverlayLocation = recording?.is_gps_watermark_enabled ?: false,
        showOverlaySpeed = recording?.is_speed_overlay_enabled ?: false,
        speedUnitOverlay = SpeedUnitOverlay.parse(recording?.speed_overlay_units),
        parkingSensitivity = system?.parking_sensitivity ?: 0,
        drivingSensitivity = system?.driving_sensitivity ?: 0,
        isRearCameraConnected = status?.is_rear_camera_detected ?: false,
        autoUploadEventsEnabled = recording?.is_auto_upload_events_enabled ?: false,
        sdCardPartitionMode = PartitionMode.parse(system?.sd_card_storage_allocation)
    )

}
