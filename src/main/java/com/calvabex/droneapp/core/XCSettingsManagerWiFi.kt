/*
 * Reads and writes dash cam settings for a vehicle over the camera's Wi-Fi link, and keeps the
 * vehicle's cached copy in step through AppCacheManager. Each property setter first opens the link
 * through XCDeviceManager, sends named properties through WiFiManager, and only on success patches
 * vehicle.dashcamWiFiProperties and persists the vehicle. Getters go through getDashcamSettings,
 * which serves cached DashcamWiFiProperties unless they are absent or a refresh is requested, and
 * converts them to DashcamSettings. Wi-Fi credentials take their own path through
 * vehicle.dashcamSettings. Errors from connecting or from the device are passed on with their
 * exception unchanged.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.AppCacheManager
import com.calvabex.droneapp.core.wifi.WiFiManager
import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType
import com.calvabex.droneapp.models.DashcamSettingsResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.WifiSettings
import com.calvabex.droneapp.models.XCWiFiSettings
import com.calvabex.droneapp.models.xc.DashcamSettings
import com.calvabex.droneapp.models.xc.DashcamWiFiProperties
import com.calvabex.droneapp.models.xc.PartitionMode
import com.calvabex.droneapp.models.xc.PowerSavingMode
import com.calvabex.droneapp.models.xc.SpeedUnitOverlay
import com.calvabex.droneapp.models.xc.VideoOverlay
import com.calvabex.droneapp.utils.Response

import javax.net.SocketFactory

import timber.log.Timber

/**
 * The VehicleResponse passed to each method is both input and mutable cache: successful writes
 * change its fields and then hand the whole object to cacheManager.updateVehicleCache. wiFiManager
 * carries property and credential reads and writes, xcDeviceManager only establishes the
 * connection, and none of the three is reassigned after construction.
 */
class XCSettingsManagerWiFi(
    private val wiFiManager: WiFiManager,
    private val xcDeviceManager: XCDeviceManager,
    private val cacheManager: AppCacheManager
) : XCSettingsManager {

    /**
     * Returns settings built from the cached properties when they exist and refresh is false;
     * otherwise connects and reads the full property set from the device. Example: refresh=false
     * with cached properties makes no device call; refresh=true, or an empty cache, costs one
     * connect and one read, and a failure at either step returns Error.
     */
    override suspend fun getDashcamSettings(
        vehicle: VehicleResponse,
        refresh: Boolean
    ): Response<DashcamSettings> {
        // get Dashcam properties
        // if wiFiProperties have been cached and refresh flag was not set, they will be returned
        // otherwise, they will be fetched from device
        var dashcamWiFiProperties: DashcamWiFiProperties? =
            vehicle.dashcamWiFiProperties
        // Only the local variable is cleared, so the cached value on the vehicle stays in place if
        // the device fetch below fails.
        if (refresh) {
            // total refresh requested, make sure that the properties will be fetched from
            // the device
            dashcamWiFiProperties = null
        }
        // Reached both when nothing was cached and when refresh was requested; the two cases take
        // the same device path.
        if (dashcamWiFiProperties == null) {
            // properties were not cached, fetch them from the device
            return when (val connectResult = connectToWiFi(vehicle)) {
                is Response.Success -> {
                    // The SocketFactory carried by the connect result is not used here; only
                    // whether the connection succeeded decides the branch.
                    when (val propertiesResult = wiFiManager.getDashcamProperties()) {
                        is Response.Success -> {
                            Timber.i("Wi-Fi mode | get dash cam settings from device")
                            val properties = propertiesResult.data
                            // properties fetched from device, update cache
                            vehicle.dashcamWiFiProperties = properties
                            // The vehicle is updated in memory first and then persisted, so later
                            // calls with refresh=false are served from this fresh copy.
                            cacheManager.updateVehicleCache(vehicle)
                            // return properties
                            Response.Success(getDashcamSettingsFromWiFiProperties(properties))
                        }
                        is Response.Error -> {
                            // Read failures are rewrapped with the same exception and nothing is
                            // written to the cache.
                            Response.Error(propertiesResult.exception)
                        }
                    }
                }
                is Response.Error -> {
                    // A failed connection ends the call before any property read is attempted.
                    Response.Error(connectResult.exception)
                }
            }
        } else {
            // properties were retrieved from cache, return them
            Timber.i("Wi-Fi mode | get dash cam settings from cache")
            // No connection is opened on this path; the result is whatever
            // vehicle.dashcamWiFiProperties currently holds, converted.
            return Response.Success(getDashcamSettingsFromWiFiProperties(dashcamWiFiProperties))
        }
    }

    /**
     * Like every getter here, delegates to getDashcamSettings with the same refresh flag, so
     * picking out this one field may cost a full property read from the device.
     */
    override suspend fun getAudioRecordingEnabled(
        vehicle: VehicleResponse,
        refresh: Boolean
    ): Response<Boolean> {
        return when (val response = getDashcamSettings(vehicle, refresh)) {
            is Response.Success -> {
                // audioRecordingEnabled is true only when the cached AudioRecording equals ON, per
                // the mapping at the end of this class.
                Response.Success(response.data.audioRecordingEnabled)
            }
            is Response.Error -> {
                Response.Error(response.exception)
            }
        }
    }

    /**
     * Sends the RecordWithAudio property and, on success, returns the requested flag rather than a
     * value re-read from the device.
     */
    override suspend fun setAudioRecordingEnabled(
        vehicle: VehicleResponse,
        enabled: Boolean
    ): Response<Boolean> {
        return when (val connectResult = connectToWiFi(vehicle)) {
            is Response.Success -> {
                // The Boolean is turned into the device enum here; its value field is what goes
                // over the wire.
                val audioRecording = if (enabled) {
                    DashcamWiFiProperties.AudioRecording.ON
                } else {
                    DashcamWiFiProperties.AudioRecording.OFF
                }
                when (val setResult = wiFiManager.setDashcamProperty(
                    "RecordWithAudio",
                    audioRecording.value
                )) {
                    is Response.Success -> {
                        // If no properties are cached, copy on null yields null and the cache
                        // stays empty, so the next getter fetches the full set from the device
                        // instead of keeping a partial object. The same pattern holds in every
                        // property setter.
                        vehicle.dashcamWiFiProperties?.copy(
                            audioRecording = audioRecording
                        ).also {
                            vehicle.dashcamWiFiProperties = it
                        }
                        // The vehicle is persisted on every successful write, even when the cached
                        // properties were null and nothing on it changed.
                        cacheManager.updateVehicleCache(vehicle)
                        Response.Success(enabled)
                    }
                    is Response.Error -> {
                        // On a device error the cache is left exactly as it was.
                        Response.Error(setResult.exception)
                    }
                }
            }
            is Response.Error -> {
                // Connection failures stop the call before any property is sent.
                Response.Error(connectResult.exception)
            }
        }
    }

    /**
     * Converts the Int volume through CameraSoundsVolume.fromInt, sends it as PlaybackVolume, and
     * returns the caller's original Int.
     */
    override suspend fun setCameraSoundsVolume(
        vehicle: VehicleResponse,
        volume: Int
    ): Response<Int> {
        return when (val connectResult = connectToWiFi(vehicle)) {
            is Response.Success -> {
                // Which Int inputs are accepted and how they map is defined by fromInt, not
                // checked here.
                val cameraSoundsVolume = DashcamWiFiProperties.CameraSoundsVolume.fromInt(volume)
                when (val setResult = wiFiManager.setDashcamProperty(
                    "PlaybackVolume",
                    cameraSoundsVolume.value
                )) {
                    is Response.Success -> {
                        // The cache gets the enum again from the same fromInt call, so the cached
                        // value matches the one that was sent.
                        vehicle.dashcamWiFiProperties?.copy(
                            cameraSoundsVolume = DashcamWiFiProperties.CameraSoundsVolume.fromInt(volume)
                        ).also {
                            vehicle.dashcamWiFiProperties = it
                        }
                        cacheManager.updateVehicleCache(vehicle)
                        Response.Success(volume)
                    }
                    is Response.Error -> {
                        Response.Error(setResult.exception)
                    }
                }
            }
            is Response.Error -> {
                Response.Error(connectResult.exception)
            }
        }
    }

    /**
     * Translates the app's ParkingEventType into the device ParkingMode enum, writes it as
     * ParkingMode, and echoes the event on success.
     */
    override suspend fun setParkingMode(
        vehicle: VehicleResponse,
        event: ParkingEventType
    ): Response<ParkingEventType> {
        return when (val connectResult = connectToWiFi(vehicle)) {
            is Response.Success -> {
                // The reverse direction, toParkingEventType, is used when settings are built from
                // cached properties.
                val parkingModeProperty =
                    DashcamWiFiProperties.ParkingMode.fromParkingEventType(event)
                when (val setResult = wiFiManager.setDashcamProperty(
                    "ParkingMode",
                    parkingModeProperty.value
                )) {
                    is Response.Success -> {
                        vehicle.dashcamWiFiProperties?.copy(
                            parkingMode = DashcamWiFiProperties.ParkingMode.fromParkingEventType(
                                event
                            )
                        ).also {
                            vehicle.dashcamWiFiProperties = it
                        }
                        cacheManager.updateVehicleCache(vehicle)
                        Response.Success(event)
                    }
                    is Response.Error -> {
                        Response.Error(setResult.exception)
                    }
                }
            }
            is Response.Error -> {
                Response.Error(connectResult.exception)
            }
        }
    }

    /**
     * Power saving is stored on the device as LowVoltageSensitivity; fromPowerSavingMode converts
     * going out and toPowerSavingMode converts back in the mapping below.
     */
    override suspend fun setPowerSavingMode(
        vehicle: VehicleResponse,
        powerSavingMode: PowerSavingMode
    ): Response<PowerSavingMode> {
        return when (val connectResult = connectToWiFi(vehicle)) {
            is Response.Success -> {
                // The requested mode is returned unchanged on success, not the device value.
                val lowVoltageSensitivity =
                    DashcamWiFiProperties.LowVoltageSensitivity.fromPowerSavingMode(powerSavingMode)
                when (val setResult = wiFiManager.setDashcamProperty(
                    "LowVoltageSensitivity",
                    lowVoltageSensitivity.value
                )) {
                    is Response.Success -> {
                        vehicle.dashcamWiFiProperties?.copy(
                            lowVoltageSensitivity = DashcamWiFiProperties.LowVoltageSensitivity.fromPowerSavingMode(
                                powerSavingMode
                            )
                        ).also {
                            vehicle.dashcamWiFiProperties = it
                        }
                        cacheManager.updateVehicleCache(vehicle)
                        Response.Success(powerSavingMode)
                    }
                    is Response.Error -> {
                        Response.Error(setResult.exception)
                    }
                }
            }
            is Response.Error -> {
                Response.Error(connectResult.exception)
            }
        }
    }

    /**
     * Sets three overlay flags in one setDashcamProperties call, and patches all three in the
     * cache only if that call succeeds as a whole.
     */
    override suspend fun setDataOverlayVisibility(
        vehicle: VehicleResponse,
        videoOverlay: VideoOverlay
    ): Response<VideoOverlay> {
        return when (val connectResult = connectToWiFi(vehicle)) {
            is Response.Success -> {
                // Example: showDateAndTime=true, showSpeed=false, showLocation=true sends
                // TimeStampLogoTXT as ON, SpeedStampDisplay as OFF and GpsStamp as ON.
                val videoTimestampOverlay =
                    if (videoOverlay.showDateAndTime) DashcamWiFiProperties.VideoTimestampOverlay.ON else DashcamWiFiProperties.VideoTimestampOverlay.OFF
                val videoSpeedOverlay =
                    if (videoOverlay.showSpeed) DashcamWiFiProperties.VideoSpeedOverlay.ON else DashcamWiFiProperties.VideoSpeedOverlay.OFF
                val locationOverlay =
                    if (videoOverlay.showLocation) DashcamWiFiProperties.LocationOverlay.ON else DashcamWiFiProperties.LocationOverlay.OFF
                // The pairs are property name and enum value, in the same form setDashcamProperty
                // takes singly.
                when (val setResult = wiFiManager.setDashcamProperties(
                    listOf(
                        Pair(
                            "TimeStampLogoTXT",
                            videoTimestampOverlay.value
                        ),
                        Pair("SpeedStampDisplay", videoSpeedOverlay.value),
                        Pair("GpsStamp", locationOverlay.value)
                    )
                )) {
                    is Response.Success -> {
                        // The three enums computed above are reused, so the cache holds exactly
                        // what was sent.
                        vehicle.dashcamWiFiProperties?.copy(
                            videoTimestampOverlay = videoTimestampOverlay,
                            videoSpeedOverlay = videoSpeedOverlay,
                            locationOverlay = locationOverlay
                        ).also {
                            vehicle.dashcamWiFiProperties = it
                        }
                        cacheManager.updateVehicleCache(vehicle)
                        // The caller's VideoOverlay is returned as given.
                        Response.Success(videoOverlay)
                    }
                    is Response.Error -> {
                        Response.Error(setResult.exception)
                    }
                }
            }
            is Response.Error -> {
                Response.Error(connectResult.exception)
            }
        }
    }

    /**
     * Speed units are the SpeedStamp property, separate from the SpeedStampDisplay on/off flag set
     * in setDataOverlayVisibility.
     */
    override suspend fun setOverlaySpeedUnit(
        vehicle: VehicleResponse,
        speedUnit: SpeedUnitOverlay
    ): Response<SpeedUnitOverlay> {
        return when (val connectResult = connectToWiFi(vehicle)) {
            is Response.Success -> {
                // fromSpeedUnitOverlay converts going out; toSpeedUnitOverlay converts back when
                // settings are read.
                val videoSpeedOverlayUnits =
                    DashcamWiFiProperties.VideoSpeedOverlayUnits.fromSpeedUnitOverlay(speedUnit)
                when (val setResult = wiFiManager.setDashcamProperty(
                    "SpeedStamp",
                    videoSpeedOverlayUnits.value
                )) {
                    is Response.Success -> {
                        vehicle.dashcamWiFiProperties?.copy(
                            videoSpeedOverlayUnits = DashcamWiFiProperties.VideoSpeedOverlayUnits.fromSpeedUnitOverlay(
                                speedUnit
                            )
                        ).also {
                            vehicle.dashcamWiFiProperties = it
                        }
                        cacheManager.updateVehicleCache(vehicle)
                        Response.Success(speedUnit)
                    }
                    is Response.Error -> {
                        Response.Error(setResult.exception)
                    }
                }
            }
            is Response.Error -> {
                Response.Error(connectResult.exception)
            }
        }
    }

    /**
     * Returns the Int the mapping derives through DrivingSensitivity.toInt.
     */
    override suspend fun getDrivingSensitivity(
        vehicle: VehicleResponse,
        refresh: Boolean
    ): Response<Int> {
        return when (val response = getDashcamSettings(vehicle, refresh)) {
            is Response.Success -> {
                Response.Success(response.data.drivingSensitivity)
            }
            is Response.Error -> {
                Response.Error(response.exception)
            }
        }
    }

    /**
     * Converts the Int through DrivingSensitivity.fromInt, sends it as DrivingSensitivity, and
     * returns the Int the caller passed, not the enum's own value.
     */
    override suspend fun setDrivingSensitivity(
        vehicle: VehicleResponse,
        sensitivity: Int
    ): Response<Int> {
        return when (val connectResult = connectToWiFi(vehicle)) {
            is Response.Success -> {
                // Any range handling for the Int lives in fromInt; nothing here checks it.
                val drivingSensitivityProperty =
                    DashcamWiFiProperties.DrivingSensitivity.fromInt(sensitivity)
                when (val setResult = wiFiManager.setDashcamProperty(
                    "DrivingSensitivity",
                    drivingSensitivityProperty.value
                )) {
                    is Response.Success -> {
                        vehicle.dashcamWiFiProperties?.copy(
                            drivingSensitivity = DashcamWiFiProperties.DrivingSensitivity.fromInt(
                                sensitivity
                            )
                        ).also {
                            vehicle.dashcamWiFiProperties = it
                        }
                        cacheManager.updateVehicleCache(vehicle)
                        Response.Success(sensitivity)
                    }
                    is Response.Error -> {
                        Response.Error(setResult.exception)
                    }
                }
            }
            is Response.Error -> {
                Response.Error(connectResult.exception)
            }
        }
    }

    /**
     * Returns the Int the mapping derives through ParkingSensitivity.toInt.
     */
    override suspend fun getParkingSensitivity(
        vehicle: VehicleResponse,
        refresh: Boolean
    ): Response<Int> {
        return when (val response = getDashcamSettings(vehicle, refresh)) {
            is Response.Success -> {
                Response.Success(response.data.parkingSensitivity)
            }
            is Response.Error -> {
                Response.Error(response.exception)
            }
        }
    }

    /**
     * Mirrors setDrivingSensitivity for the ParkingSensitivity property, with the same conversion,
     * cache patch and echo of the caller's Int.
     */
    override suspend fun setParkingSensitivity(
        vehicle: VehicleResponse,
        sensitivity: Int
    ): Response<Int> {
        return when (val connectResult = connectToWiFi(vehicle)) {
            is Response.Success -> {
                val parkingSensitivityProperty =
                    DashcamWiFiProperties.ParkingSensitivity.fromInt(sensitivity)
                when (val setResult = wiFiManager.setDashcamProperty(
                    "ParkingSensitivity",
                    parkingSensitivityProperty.value
                )) {
                    is Response.Success -> {
                        vehicle.dashcamWiFiProperties?.copy(
                            parkingSensitivity = DashcamWiFiProperties.ParkingSensitivity.fromInt(
                                sensitivity
                            )
                        ).also {
                            vehicle.dashcamWiFiProperties = it
                        }
                        cacheManager.updateVehicleCache(vehicle)
                        Response.Success(sensitivity)
                    }
                    is Response.Error -> {
                        Response.Error(setResult.exception)
                    }
                }
            }
            is Response.Error -> {
                Response.Error(connectResult.exception)
            }
        }
    }

    /**
     * Returns true only when the cached AutoUploadEvents equals ON.
     */
    override suspend fun getAutoUploadEventsEnabled(
        vehicle: VehicleResponse,
        refresh: Boolean
    ): Response<Boolean> {
        return when (val response = getDashcamSettings(vehicle, refresh)) {
            is Response.Success -> {
                Response.Success(response.data.autoUploadEventsEnabled)
            }
            is Response.Error -> {
                Response.Error(response.exception)
            }
        }
    }

    /**
     * Returns sdCardPartitionMode converted through toPartitionMode.
     */
    override suspend fun getPartitionMode(
        vehicle: VehicleResponse,
        refresh: Boolean
    ): Response<PartitionMode> {
        return when (val response = getDashcamSettings(vehicle, refresh)) {
            is Response.Success -> {
                Response.Success(response.data.sdCardPartitionMode)
            }
            is Response.Error -> {
                Response.Error(response.exception)
            }
        }
    }

    /**
     * Writes the PartitionMode property from the app PartitionMode via
     * SDCardPartitionMode.fromPartitionMode and echoes the requested mode.
     */
    override suspend fun setPartitionMode(
        vehicle: VehicleResponse,
        partitionMode: PartitionMode
    ): Response<PartitionMode> {
        return when (val connectResult = connectToWiFi(vehicle)) {
            is Response.Success -> {
                // The cache is patched with a second call to the same converter, so it matches the
                // value sent.
                val partition = DashcamWiFiProperties.SDCardPartitionMode.fromPartitionMode(partitionMode)
                when (val setResult = wiFiManager.setDashcamProperty(
                    "PartitionMode",
                    partition.value
                )) {
                    is Response.Success -> {
                        vehicle.dashcamWiFiProperties?.copy(
                            sdCardPartitionMode = DashcamWiFiProperties.SDCardPartitionMode.fromPartitionMode(partitionMode)
                        ).also {
                            vehicle.dashcamWiFiProperties = it
                        }
                        cacheManager.updateVehicleCache(vehicle)
                        Response.Success(partitionMode)
                    }
                    is Response.Error -> {
                        Response.Error(setResult.exception)
                    }
                }
            }
            is Response.Error -> {
                Response.Error(connectResult.exception)
            }
        }
    }

    /**
     * Cached credentials come from vehicle.wiFiSSID and vehicle.wiFiPassword rather than from
     * dashcamWiFiProperties, and the device is read only when refresh is true, through
     * wiFiManager.getWiFiSettings with no connectToWiFi step beforehand.
     */
    override suspend fun getWiFiSettings(
        vehicle: VehicleResponse,
        refresh: Boolean
    ): Response<XCWiFiSettings> {
        // With refresh=false this always returns Success with whatever the two vehicle fields
        // hold, making no device call.
        if (!refresh) {
            // return cached Wi-Fi settings
            Timber.i("Wi-Fi mode | get Wi-Fi settings from cache")
            return Response.Success(
                XCWiFiSettings(
                    vehicle.wiFiSSID,
                    vehicle.wiFiPassword
                )
            )
        } else {
            // fetch Wi-Fi settings from device
            return when (val wifiResult = wiFiManager.getWiFiSettings()) {
                is Response.Success -> {
                    // A missing dashcamSettings is replaced by one with all five fields null, and
                    // copy's first positional argument swaps in the new WifiSettings while the
                    // other fields keep their values.
                    Timber.i("Wi-Fi mode | get Wi-Fi settings from device")
                    // fetch to physical device was successful, update cache
                    (vehicle.dashcamSettings ?: DashcamSettingsResponse(null, null, null, null, null)).copy(
                        WifiSettings(
                            wifiResult.data.ssid,
                            wifiResult.data.password
                        )
                    ).also {
                        vehicle.dashcamSettings = it
                    }
                    // Persisted only after a successful read; on Error the vehicle and cache are
                    // not touched.
                    cacheManager.updateVehicleCache(vehicle)
                    // The device result is returned as read, not the cached copy.
                    Response.Success(wifiResult.data)
                }
                is Response.Error -> {
                    Response.Error(wifiResult.exception)
                }
            }
        }
    }

    /**
     * Sends the credentials through wiFiManager.setWiFiSettings without a connectToWiFi step, and
     * caches the credentials that call returns rather than the requested wifiSettings.
     */
    override suspend fun setWiFiSettings(
        vehicle: VehicleResponse,
        wifiSettings: XCWiFiSettings
    ): Response<XCWiFiSettings> {
        // Success and Error are the only branches; on Error nothing is cached.
        return when (val wifiResult = wiFiManager.setWiFiSettings(wifiSettings)) {
            is Response.Success -> {
                // set was successful, update cache
                (vehicle.dashcamSettings ?: DashcamSettingsResponse(null, null, null, null, null)).copy(
                    WifiSettings(
                        wifiResult.data.ssid,
                        wifiResult.data.password
                    )
                ).also {
                    // Same copy pattern as getWiFiSettings: the first constructor field becomes
                    // the new WifiSettings and the rest are kept.
                    vehicle.dashcamSettings = it
                }
                // The whole vehicle is persisted so the new credentials survive beyond this
                // object.
                cacheManager.updateVehicleCache(vehicle)
                Response.Success(wifiResult.data)
            }
            is Response.Error -> Response.Error(wifiResult.exception)
        }
    }

    /**
     * Writes AutoUploadEvents as ON or OFF and echoes the requested flag on success.
     */
    override suspend fun setAutoUploadEventsEnabled(
        vehicle: VehicleResponse,
        enabled: Boolean
    ): Response<Boolean> {
        return when (val connectResult = connectToWiFi(vehicle)) {
            is Response.Success -> {
                // The Boolean picks the enum; its value field is the wire form.
                val autoUploadEvents = if (enabled) {
                    DashcamWiFiProperties.AutoUploadEvents.ON
                } else {
                    DashcamWiFiProperties.AutoUploadEvents.OFF
                }
                when (val setResult = wiFiManager.setDashcamProperty(
                    "AutoUploadEvents",
                    autoUploadEvents.value
                )) {
                    is Response.Success -> {
                        // Patched only when properties were already cached, as in the other
                        // setters.
                        vehicle.dashcamWiFiProperties?.copy(
                            autoUploadEvents = autoUploadEvents
                        ).also {
                            vehicle.dashcamWiFiProperties = it
                        }
                        cacheManager.updateVehicleCache(vehicle)
                        Response.Success(enabled)
                    }
                    is Response.Error -> {
                        Response.Error(setResult.exception)
                    }
                }
            }
            is Response.Error -> {
                Response.Error(connectResult.exception)
            }
        }
    }

    /**
     * Every property setter and the uncached getDashcamSettings path call this first; it only
     * forwards to xcDeviceManager for the given vehicle.
     */
    private suspend fun connectToWiFi(vehicle: VehicleResponse): Response<SocketFactory?> {
        return xcDeviceManager.connectToWiFi(vehicle)
    }

    /**
     * Builds DashcamSettings from raw properties by position, so the argument order here must
     * match the DashcamSettings constructor. Enum comparisons map only ON to true and any other
     * value to false; the remaining fields use each enum's own converter. voltageType and
     * rearCameraConnectionState are read here, but no method in this class writes them.
     */
    private fun getDashcamSettingsFromWiFiProperties(properties: DashcamWiFiProperties): DashcamSettings {
        return DashcamSettings(
            properties.audioRecording == DashcamWiFiProperties.AudioRecording.ON,
            properties.cameraSoundsVolume.toInt(),
            properties.parkingMode.toParkingEventType(),
            properties.voltageType.toPowerMode(),
            properties.lowVoltageSensitivity.toPowerSavingMode(),
            properties.videoTimestampOverlay == DashcamWiFiProperties.VideoTimestampOverlay.ON,
            properties.locationOverlay == DashcamWiFiProperties.LocationOverlay.ON,
            properties.videoSpeedOverlay == DashcamWiFiProperties.VideoSpeedOverlay.ON,
            properties.videoSpeedOverlayUnits.toSpeedUnitOverlay(),
            properties.parkingSensitivity.toInt(),
            properties.drivingSensitivity.toInt(),
            properties.rearCameraConnectionState == DashcamWiFiProperties.RearCameraConnectionState.ON,
            properties.autoUploadEvents == DashcamWiFiProperties.AutoUploadEvents.ON,
            properties.sdCardPartitionMode.toPartitionMode()
        )
    }
}
