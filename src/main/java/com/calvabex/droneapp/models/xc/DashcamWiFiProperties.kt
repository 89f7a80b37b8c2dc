/*
 * Turns a dashcam's settings, read as a flat map from string keys to string values, into one
 * object of typed values. Each nested enum pairs its constants with the exact string used in that
 * map and keeps the map key in a companion constant `name`. Its `parse` turns a string into a
 * constant, or null when nothing matches. `create` looks up each key, parses the value and falls
 * back to a fixed default, so no field is ever null. Some enums also convert to other app types or
 * to integers, and a few of those conversions lose information.
 */
package com.calvabex.droneapp.models.xc

import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType

/**
 * All fourteen fields are non-null enum values; `create` builds an instance from the raw map, and
 * the constructor can be called directly with values already chosen.
 */
data class DashcamWiFiProperties(
    val audioRecording: AudioRecording,
    val cameraSoundsVolume: CameraSoundsVolume,
    val videoTimestampOverlay: VideoTimestampOverlay,
    val videoSpeedOverlay: VideoSpeedOverlay,
    val videoSpeedOverlayUnits: VideoSpeedOverlayUnits,
    val locationOverlay: LocationOverlay,
    val parkingMode: ParkingMode,
    val voltageType: VoltageType,
    val lowVoltageSensitivity: LowVoltageSensitivity,
    val sdCardPartitionMode: SDCardPartitionMode,
    val parkingSensitivity: ParkingSensitivity,
    val drivingSensitivity: DrivingSensitivity,
    val autoUploadEvents: AutoUploadEvents,
    val rearCameraConnectionState: RearCameraConnectionState
) {

    /**
     * Two-state settings such as this one use the strings "ON" and "OFF". `parse` compares the
     * whole string exactly, so "on", " ON" or null all give null.
     */
    enum class VideoTimestampOverlay(val value: String) {
        ON("ON"), OFF("OFF");

        companion object {
            /**
             * In `create`, `VideoTimestampOverlay.name` resolves to this companion constant, which
             * is the map key, and not to the built-in `name` of an enum constant.
             */
            const val name = "TimeStampLogoTXT"

            fun parse(value: String?): VideoTimestampOverlay? = when (value) {
                ON.value -> ON
                OFF.value -> OFF
                else -> null
            }
        }
    }

    enum class VideoSpeedOverlay(val value: String) {
        ON("ON"), OFF("OFF");

        companion object {
            const val name = "SpeedStampDisplay"

            fun parse(value: String?): VideoSpeedOverlay? = when (value) {
                ON.value -> ON
                OFF.value -> OFF
                else -> null
            }
        }
    }

    /**
     * The map strings are "Kmph" and "Mph", not the constant names, so `parse("KMH")` returns
     * null.
     */
    enum class VideoSpeedOverlayUnits(val value: String) {
        KMH("Kmph"), MPH("Mph");

        companion object {
            const val name = "SpeedStamp"

            fun parse(value: String?): VideoSpeedOverlayUnits? = when (value) {
                KMH.value -> KMH
                MPH.value -> MPH
                else -> null
            }

            /**
             * This `when` and the one in `toSpeedUnitOverlay` have no `else`, so they must cover
             * every case. Adding a case to either type stops compilation until both directions are
             * mapped; today each constant round-trips unchanged.
             */
            fun fromSpeedUnitOverlay(speedUnit: SpeedUnitOverlay): VideoSpeedOverlayUnits {
                return when (speedUnit) {
                    SpeedUnitOverlay.KMH -> KMH
                    SpeedUnitOverlay.MPH -> MPH
                }
            }
        }

        fun toSpeedUnitOverlay(): SpeedUnitOverlay {
            return when (this) {
                KMH -> SpeedUnitOverlay.KMH
                MPH -> SpeedUnitOverlay.MPH
            }
        }
    }

    enum class LocationOverlay(val value: String) {
        ON("ON"), OFF("OFF");

        companion object {
            const val name = "GpsStamp"

            fun parse(value: String?): LocationOverlay? = when (value) {
                ON.value -> ON
                OFF.value -> OFF
                else -> null
            }
        }
    }

    /**
     * The map stores the combined mode as the single string "EVENT,MOTION". `parse` matches the
     * whole string, so "MOTION,EVENT" or "EVENT, MOTION" gives null, and `create` then treats it
     * as OFF.
     */
    enum class ParkingMode(val value: String) {
        OFF("OFF"),
        EVENT("EVENT"),
        MOTION("MOTION"),
        EVENT_AND_MOTION("EVENT,MOTION"),
        TIMELAPSE("TIMELAPSE");

        companion object {
            const val name = "ParkingMode"

            fun parse(value: String?): ParkingMode? = when (value) {
                OFF.value -> OFF
                EVENT.value -> EVENT
                MOTION.value -> MOTION
                EVENT_AND_MOTION.value -> EVENT_AND_MOTION
                TIMELAPSE.value -> TIMELAPSE
                else -> null
            }

            /**
             * This pairs one-to-one with `toParkingEventType`, so converting to ParkingEventType
             * and back returns the same constant for all five modes.
             */
            fun fromParkingEventType(event: ParkingEventType): ParkingMode {
                return when (event) {
                    ParkingEventType.None -> OFF
                    ParkingEventType.Event -> EVENT
                    ParkingEventType.MotionDetected -> MOTION
                    ParkingEventType.EventAndMotion -> EVENT_AND_MOTION
                    ParkingEventType.Timelapse -> TIMELAPSE
                }
            }
        }

        fun toParkingEventType(): ParkingEventType {
            return when (this) {
                OFF -> ParkingEventType.None
                EVENT -> ParkingEventType.Event
                MOTION -> ParkingEventType.MotionDetected 
                EVENT_AND_MOTION -> ParkingEventType.EventAndMotion
                TIMELAPSE -> ParkingEventType.Timelapse
            }
        }
    }

    /**
     * The map strings are "12V" and "24V"; `toPowerMode` maps each to the constant of the same
     * suffix in PowerMode.
     */
    enum class VoltageType(val value: String) {
        MODE_12("12V"), MODE_24("24V");

        companion object {
            const val name = "VoltageType"

            fun parse(value: String?): VoltageType? = when (value) {
                MODE_12.value -> MODE_12
                MODE_24.value -> MODE_24
                else -> null
            }
        }

        fun toPowerMode(): PowerMode {
            return when (this) {
                MODE_12 -> PowerMode.MODE_12
                MODE_24 -> PowerMode.MODE_24
            }
        }
    }

    /**
     * The seven map strings each list a pair of thresholds separated by "/". `parse` matches them
     * character for character, so the string must match the `value` text exactly, whatever the
     * constant name suggests.
     */
    enum class LowVoltageSensitivity(val value: String) {
        OFF("OFF"),
        V_11_22("11V/22V"),
        V_11_7_22_4("11.7V/23.4V"),
        V_11_9_23_8("11.9V/23.8V"),
        V_12_24("12V/24V"),
        V_12_1_24_2("12.1V/24.2V"),
        V_12_3_24_6("12.3V/24.6V");

        companion object {
            const val name = "LowVoltageSensitivity"

            fun parse(value: String?): LowVoltageSensitivity? = when (value) {
                OFF.value -> OFF
                V_11_22.value -> V_11_22
                V_11_7_22_4.value -> V_11_7_22_4
                V_11_9_23_8.value -> V_11_9_23_8
                V_12_24.value -> V_12_24
                V_12_1_24_2.value -> V_12_1_24_2
                V_12_3_24_6.value -> V_12_3_24_6
                else -> null
            }


            /**
             * Only four of the seven constants can be produced here: OFF plus one constant for
             * each of the three PowerSavingMode levels.
             */
            fun fromPowerSavingMode(powerSavingMode: PowerSavingMode): LowVoltageSensitivity {
                return when (powerSavingMode) {
                    PowerSavingMode.OFF -> OFF
                    PowerSavingMode.LOW -> V_11_7_22_4 // 11.7V/23.4V
                    PowerSavingMode.MEDIUM -> V_12_24 // 12V/24V
                    PowerSavingMode.HIGH -> V_12_3_24_6 // 12.3V/24.6V
                }
            }

        }

        /**
         * The three constants with no PowerSavingMode level fall back to OFF, so the round trip
         * loses them. For example, V_11_22 becomes PowerSavingMode.OFF, and `fromPowerSavingMode`
         * then gives OFF, not V_11_22.
         */
        fun toPowerSavingMode(): PowerSavingMode {
            return when (this) {
                OFF -> PowerSavingMode.OFF
                V_11_22 -> PowerSavingMode.OFF // Invalid mode
                V_11_7_22_4 -> PowerSavingMode.LOW
                V_11_9_23_8 -> PowerSavingMode.OFF // Invalid mode
                V_12_24 -> PowerSavingMode.MEDIUM
                V_12_1_24_2 -> PowerSavingMode.OFF // Invalid mode
                V_12_3_24_6 -> PowerSavingMode.HIGH
            }
        }

    }

    /**
     * Four map strings, "0" to "3", map onto a PartitionMode that the `when` in
     * `fromPartitionMode` shows has three cases.
     */
    enum class SDCardPartitionMode(val value: String) {
        MODE_0("0"), MODE_1("1"), MODE_2("2"), MODE_3("3");

        companion object {
            const val name = "PartitionMode"

            /**
             * MODE_0 is never returned here, so a value that passes through PartitionMode cannot
             * come back as MODE_0.
             */
            fun fromPartitionMode(partitionMode: PartitionMode): SDCardPartitionMode {
                return when (partitionMode) {
                    PartitionMode.MODE_1 -> MODE_1
                    PartitionMode.MODE_2 -> MODE_2
                    PartitionMode.MODE_3 -> MODE_3
                }
            }

            fun parse(value: String?): SDCardPartitionMode? = when (value) {
                MODE_0.value -> MODE_0
                MODE_1.value -> MODE_1
                MODE_2.value -> MODE_2
                MODE_3.value -> MODE_3
                else -> null
            }
        }

        /**
         * MODE_0 and MODE_1 both become PartitionMode.MODE_1. Reading "0" and converting it back
         * therefore gives MODE_1, whose string is "1".
         */
        fun toPartitionMode(): PartitionMode {
            return when (this) {
                MODE_0 -> PartitionMode.MODE_1
                MODE_1 -> PartitionMode.MODE_1
                MODE_2 -> PartitionMode.MODE_2
                MODE_3 -> PartitionMode.MODE_3
            }
        }
    }

    /**
     * Sensitivity has six states held two ways: as strings "OFF" and "LEVEL0" to "LEVEL4", and as
     * integers 0 to 5 offset by one from the level number, so LEVEL2 is 3.
     */
    enum class ParkingSensitivity(val value: String) {
        OFF("OFF"),
        LEVEL0("LEVEL0"),
        LEVEL1("LEVEL1"),
        LEVEL2("LEVEL2"),
        LEVEL3("LEVEL3"),
        LEVEL4("LEVEL4");

        companion object {
            const val name = "ParkingSensitivity"

            /**
             * Any integer outside 0 to 5, such as 6 or -1, gives OFF rather than the nearest
             * level. For n in 0 to 5, `fromInt(n).toInt()` returns n.
             */
            fun fromInt(sensitivity: Int): ParkingSensitivity {
                return when (sensitivity) {
                    0 -> OFF
                    1 -> LEVEL0
                    2 -> LEVEL1
                    3 -> LEVEL2
                    4 -> LEVEL3
                    5 -> LEVEL4
                    else -> OFF
                }
            }

            /**
             * This matches the string form, which is separate from the integer form used by
             * `fromInt` and `toInt`; `parse("3")` returns null.
             */
            fun parse(value: String?): ParkingSensitivity? = when (value) {
                OFF.value -> OFF
                LEVEL0.value -> LEVEL0
                LEVEL1.value -> LEVEL1
                LEVEL2.value -> LEVEL2
                LEVEL3.value -> LEVEL3
                LEVEL4.value -> LEVEL4
                else -> null
            }
        }

        fun toInt(): Int {
            return when (this) {
                OFF -> 0
                LEVEL0 -> 1
                LEVEL1 -> 2
                LEVEL2 -> 3
                LEVEL3 -> 4
                LEVEL4 -> 5
            }
        }

    }

    /**
     * This uses the same six states, strings and integer offset as ParkingSensitivity, but is read
     * under its own key, so the two settings are parsed and defaulted separately.
     */
    enum class DrivingSensitivity(val value: String) {
        OFF("OFF"),
        LEVEL0("LEVEL0"),
        LEVEL1("LEVEL1"),
        LEVEL2("LEVEL2"),
        LEVEL3("LEVEL3"),
        LEVEL4("LEVEL4");

        companion object {
            const val name = "DrivingSensitivity"

            /**
             * As with parking sensitivity, an out-of-range integer gives OFF, so 9 becomes OFF and
             * not LEVEL4.
             */
            fun fromInt(sensitivity: Int): DrivingSensitivity {
                return when (sensitivity) {
                    0 -> OFF
                    1 -> LEVEL0
                    2 -> LEVEL1
                    3 -> LEVEL2
                    4 -> LEVEL3
                    5 -> LEVEL4
                    else -> OFF
                }
            }

            fun parse(value: String?): DrivingSensitivity? = when (value) {
                OFF.value -> OFF
                LEVEL0.value -> LEVEL0
                LEVEL1.value -> LEVEL1
                LEVEL2.value -> LEVEL2
                LEVEL3.value -> LEVEL3
                LEVEL4.value -> LEVEL4
                else -> null
            }
        }

        fun toInt(): Int {
            return when (this) {
                OFF -> 0
                LEVEL0 -> 1
                LEVEL1 -> 2
                LEVEL2 -> 3
                LEVEL3 -> 4
                LEVEL4 -> 5
            }
        }

    }

    /**
     * Volume strings are two digits and zero-padded, "00" to "10", while the integer form is the
     * plain number 0 to 10.
     */
    enum class CameraSoundsVolume(val value: String) {
        VOLUME_0("00"),
        VOLUME_1("01"),
        VOLUME_2("02"),
        VOLUME_3("03"),
        VOLUME_4("04"),
        VOLUME_5("05"),
        VOLUME_6("06"),
        VOLUME_7("07"),
        VOLUME_8("08"),
        VOLUME_9("09"),
        VOLUME_10("10");

        companion object {
            const val name = "PlaybackVolume"

            /**
             * An unpadded string such as "7" matches nothing and gives null, and `create` then
             * uses VOLUME_0.
             */
            fun parse(value: String?): CameraSoundsVolume? = when (value) {
                VOLUME_0.value -> VOLUME_0
                VOLUME_1.value -> VOLUME_1
                VOLUME_2.value -> VOLUME_2
                VOLUME_3.value -> VOLUME_3
                VOLUME_4.value -> VOLUME_4
                VOLUME_5.value -> VOLUME_5
                VOLUME_6.value -> VOLUME_6
                VOLUME_7.value -> VOLUME_7
                VOLUME_8.value -> VOLUME_8
                VOLUME_9.value -> VOLUME_9
                VOLUME_10.value -> VOLUME_10
                else -> null
            }

            /**
             * Values outside 0 to 10 give VOLUME_0 and are not clamped, so `fromInt(11)` gives the
             * quietest level, not VOLUME_10.
             */
            fun fromInt(volume: Int): CameraSoundsVolume {
                return when (volume) {
                    0 -> VOLUME_0
                    1 -> VOLUME_1
                    2 -> VOLUME_2
                    3 -> VOLUME_3
                    4 -> VOLUME_4
                    5 -> VOLUME_5
                    6 -> VOLUME_6
                    7 -> VOLUME_7
                    8 -> VOLUME_8
                    9 -> VOLUME_9
                    10 -> VOLUME_10

                    else -> VOLUME_0
                }
            }
        }

        fun toInt(): Int {
            return when (this) {
                VOLUME_0 -> 0
                VOLUME_1 -> 1
                VOLUME_2 -> 2
                VOLUME_3 -> 3
                VOLUME_4 -> 4
                VOLUME_5 -> 5
                VOLUME_6 -> 6
                VOLUME_7 -> 7
                VOLUME_8 -> 8
                VOLUME_9 -> 9
                VOLUME_10 -> 10
            }
        }
    }

    /**
     * Audio recording is read from the key "RecordWithAudio" and parsed with the same exact
     * "ON"/"OFF" rule as the other two-state settings.
     */
    enum class AudioRecording(val value: String) {
        ON("ON"), OFF("OFF");

        companion object {
            const val name = "RecordWithAudio"

            fun parse(value: String?): AudioRecording? = when (value) {
                ON.value -> ON
                OFF.value -> OFF
                else -> null
            }
        }
    }

    enum class AutoUploadEvents(val value: String) {
        ON("ON"), OFF("OFF");

        companion object {
            const val name = "AutoUploadEvents"

            fun parse(value: String?): AutoUploadEvents? = when (value) {
                ON.value -> ON
                OFF.value -> OFF
                else -> null
            }
        }
    }

    /**
     * The map key for this state is the lower-case "camstatus"; the values follow the same exact
     * "ON"/"OFF" rule.
     */
    enum class RearCameraConnectionState(val value: String) {
        ON("ON"), OFF("OFF");

        companion object {
            const val name = "camstatus"

            fun parse(value: String?): RearCameraConnectionState? = when (value) {
                ON.value -> ON
                OFF.value -> OFF
                else -> null
            }
        }
    }

    companion object {
        /**
         * For each field, a key that is missing from the map gives null. `parse(null)` matches no
         * branch, so the elvis default is used; an unrecognised string gets the same default. Keys
         * this method does not read are ignored. For example, {"ParkingMode" to "EVENT,MOTION",
         * "PlaybackVolume" to "7"} gives EVENT_AND_MOTION and VOLUME_0, with every other field at
         * its default.
         */
        fun create(properties: Map<String, String>): DashcamWiFiProperties {
            val recordWithAudioValue: String? = properties[AudioRecording.name]
            val audioRecording: AudioRecording =
                AudioRecording.parse(recordWithAudioValue) ?: AudioRecording.OFF

            // The volume defaults to the lowest level when the value is missing or unpadded.
            val cameraSoundsVolumeValue: String? = properties[CameraSoundsVolume.name]
            val cameraSoundsVolume = CameraSoundsVolume.parse(cameraSoundsVolumeValue) ?: CameraSoundsVolume.VOLUME_0


            val timestampOverlayValue: String? = properties[VideoTimestampOverlay.name]
            val timestampOverlay: VideoTimestampOverlay =
                VideoTimestampOverlay.parse(timestampOverlayValue) ?: VideoTimestampOverlay.OFF

            val speedOverlayValue: String? = properties[VideoSpeedOverlay.name]
            val speedOverlay: VideoSpeedOverlay =
                VideoSpeedOverlay.parse(speedOverlayValue) ?: VideoSpeedOverlay.OFF

            // Unlike the OFF-style defaults elsewhere, a missing or unknown unit defaults to MPH,
            // so a value such as "kmph" becomes MPH.
            val speedOverlayUnitsValue: String? = properties[VideoSpeedOverlayUnits.name]
            val speedOverlayUnits: VideoSpeedOverlayUnits =
                VideoSpeedOverlayUnits.parse(speedOverlayUnitsValue) ?: VideoSpeedOverlayUnits.MPH

            val locationOverlayValue: String? = properties[LocationOverlay.name]
            val locationOverlay: LocationOverlay =
                LocationOverlay.parse(locationOverlayValue) ?: LocationOverlay.OFF

            val parkingModeValue: String? = properties[ParkingMode.name]
            val parkingMode: ParkingMode = ParkingMode.parse(parkingModeValue) ?: ParkingMode.OFF

            // A missing voltage type defaults to the 12V mode.
            val voltageTypeValue: String? = properties[VoltageType.name]
            val voltageType: VoltageType = VoltageType.parse(voltageTypeValue) ?: VoltageType.MODE_12

            val lowVoltageSensitivityValue: String? = properties[LowVoltageSensitivity.name]
            val lowVoltageSensitivity: LowVoltageSensitivity =
                LowVoltageSensitivity.parse(lowVoltageSensitivityValue)
                    ?: LowVoltageSensitivity.OFF

            // A missing partition value defaults to MODE_1, not to MODE_0, the first constant.
            val sdCardPartitionModeValue: String? = properties[SDCardPartitionMode.name]
            val sdCardPartitionMode: SDCardPartitionMode =
                SDCardPartitionMode.parse(sdCardPartitionModeValue)
                    ?: SDCardPartitionMode.MODE_1

            val parkingSensitivityValue: String? = properties[ParkingSensitivity.name]
            val parkingSensitivity: ParkingSensitivity =
                ParkingSensitivity.parse(parkingSensitivityValue)
                    ?: ParkingSensitivity.OFF

            val drivingSensitivityValue: String? = properties[DrivingSensitivity.name]
            val drivingSensitivity: DrivingSensitivity =
                DrivingSensitivity.parse(drivingSensitivityValue)
                    ?: DrivingSensitivity.OFF

            val autoUploadEventsValue: String? = properties[AutoUploadEvents.name]
            val autoUploadEvents: AutoUploadEvents =
                AutoUploadEvents.parse(autoUploadEventsValue)
                    ?: AutoUploadEvents.OFF

            val camStatusValue: String? = properties[RearCameraConnectionState.name]
            val rearCameraConnectionState: RearCameraConnectionState =
                RearCameraConnectionState.parse(camStatusValue)
                    ?: RearCameraConnectionState.OFF

            // Named arguments tie each local to its field, so reordering the reads above or the
            // constructor parameters cannot swap two values of the same enum type.
            return DashcamWiFiProperties(
                audioRecording = audioRecording,
                cameraSoundsVolume = cameraSoundsVolume,
                videoTimestampOverlay = timestampOverlay,
                videoSpeedOverlay = speedOverlay,
                videoSpeedOverlayUnits = speedOverlayUnits,
                locationOverlay = locationOverlay,
                parkingMode = parkingMode,
                voltageType = voltageType,
                lowVoltageSensitivity = lowVoltageSensitivity,
                sdCardPartitionMode = sdCardPartitionMode,
                parkingSensitivity = parkingSensitivity,
                drivingSensitivity = drivingSensitivity,
                autoUploadEvents = autoUploadEvents,
                rearCameraConnectionState = rearCameraConnectionState
            )
        }
    }
}
