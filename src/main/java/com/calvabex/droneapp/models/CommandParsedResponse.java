/*
 * Holds one parsed device reply that Gson fills from JSON. It covers telemetry such as position,
 * speed and voltages, the outcome of a sent command, recorder settings, storage shares and network
 * credentials. Most values bind straight to fields through @SerializedName or through the
 * snake_case field name, and come back through plain getters. The keylocker block is kept as an
 * untyped map. It becomes typed VehicleControllerResponse and KeylockerStatusResponse objects only
 * when getController or getKeylockerStatus is called, and the results are kept in transient fields
 * that Gson skips. panic_status may arrive as a boolean or a number, so isPanicOn normalises it.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

public class CommandParsedResponse {

    /**
     * A primitive int, so when the JSON has no flicker_hz key it stays 0 rather than null, while
     * the boxed fields below can tell an absent key from zero.
     */
    public int flicker_hz;

    public Integer speaker_volume;

    public Integer driving_sensitivity;

    public Integer parking_sensitivity;

    public String speed_overlay_units;

    public Double power_save_voltage;

    public String getTimestamp() {
        return timestamp;
    }

    public Double getBackupBatteryVoltage() {
        return backupBatteryVoltage;
    }

    public Integer getSpeed() {
        return speed;
    }

    public Integer getRuntime() {
        return runtime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Float, so fractional mileage is kept; ControllerConfigurationParsedResponse reads the same
     * key into an Integer.
     */
    public Float getMileage() {
        return mileage;
    }

    public Integer getGpsStatus() {
        return gpsStatus;
    }

    public String getGpsDirection() {
        return gpsDirection;
    }

    public Double getGpsDegree() {
        return gpsDegree;
    }

    public Integer getCellularSignalStrength() {
        return cellularSignalStrength;
    }

    public Boolean getIgnitionOn() {
        return ignitionOn;
    }

    public Boolean getHardwiredMode() {
        return hardwiredMode;
    }

    public String getHardwiredInput() {
        return hardwiredInput;
    }

    public String getHardwiredOutput() {
        return hardwiredOutput;
    }

    public Boolean getCommandSuccess() {
        return commandSuccess;
    }

    public String getCommandSent() {
        return commandSent;
    }

    public String getCommandName() {
        return commandName;
    }

    public String getCommandTimestamp() {
        return commandTimestamp;
    }

    /**
     * Returns the raw arm_status value unchanged; callers must check its runtime type, because
     * Gson picks it from the JSON token: Boolean, Double, String or a map.
     */
    public Object getArmStatus() {
        return armStatus;
    }

    public DASConfigResponse getX1Das() {
        return x1Das;
    }

    // Without a controller entry, falls back to one built once from the raw keylocker map.
    public VehicleControllerResponse getController() {
        // A controller object present in the JSON always wins, and the keylocker map is consulted
        // only when it is absent.
        if (controller == null) {
            // The cache check means the conversion runs at most once per instance. A map without
            // an armed key yields no fallback, so the method then returns null.
            if (keylockerStandalone == null && keylocker != null && keylocker.containsKey("armed")) {
                keylockerStandalone = new VehicleControllerResponse();
                // Each entry is copied only when it is present and has the expected type; a value
                // of another type, such as the string "true", is skipped and leaves that property
                // as VehicleControllerResponse starts it.
                if (keylocker.get("armed") != null && keylocker.get("armed") instanceof Boolean) {
                    keylockerStandalone.setArmed((Boolean) keylocker.get("armed"));
                }
                if (keylocker.containsKey("door_open") && keylocker.get("door_open") != null && keylocker.get("door_open") instanceof Boolean) {
                    keylockerStandalone.setDoorOpen((Boolean) keylocker.get("door_open"));
                }
                if (keylocker.containsKey("trunk_open") && keylocker.get("trunk_open") != null && keylocker.get("trunk_open") instanceof Boolean) {
                    keylockerStandalone.setTrunkOpen((Boolean) keylocker.get("trunk_open"));
                }
                if (keylocker.containsKey("hood_open") && keylocker.get("hood_open") != null && keylocker.get("hood_open") instanceof Boolean) {
                    keylockerStandalone.setHoodOpen((Boolean) keylocker.get("hood_open"));
                }
                if (keylocker.containsKey("engine_on") && keylocker.get("engine_on") != null && keylocker.get("engine_on") instanceof Boolean) {
                    keylockerStandalone.setEngineOn((Boolean) keylocker.get("engine_on"));
                }
                if (keylocker.containsKey("engine_on") && keylocker.get("engine_on") != null && keylocker.get("engine_on") instanceof Boolean) {
                    keylockerStandalone.setEngineOn((Boolean) keylocker.get("engine_on"));
                }
                if (keylocker.containsKey("ignition_on") && keylocker.get("ignition_on") != null && keylocker.get("ignition_on") instanceof Boolean) {
                    keylockerStandalone.setIgnitionOn((Boolean) keylocker.get("ignition_on"));
                }
                if (keylocker.containsKey("reservation_status") && keylocker.get("reservation_status") != null && keylocker.get("reservation_status") instanceof Boolean) {
                    keylockerStandalone.setReservationStatus((Boolean) keylocker.get("reservation_status"));
                }
                if (keylocker.containsKey("timer_start_enabled") && keylocker.get("timer_start_enabled") != null && keylocker.get("timer_start_enabled") instanceof Boolean) {
                    keylockerStandalone.setTimerStartEnabled((Boolean) keylocker.get("timer_start_enabled"));
                }
                if (keylocker.containsKey("siren_enabled") && keylocker.get("siren_enabled") != null && keylocker.get("siren_enabled") instanceof Boolean) {
                    keylockerStandalone.setSirenEnabled((Boolean) keylocker.get("siren_enabled"));
                }
                if (keylocker.containsKey("shock_sensor_enabled") && keylocker.get("shock_sensor_enabled") != null && keylocker.get("shock_sensor_enabled") instanceof Boolean) {
                    keylockerStandalone.setShockSensorEnabled((Boolean) keylocker.get("shock_sensor_enabled"));
                }
                if (keylocker.containsKey("turbo_timer_start_enabled") && keylocker.get("turbo_timer_start_enabled") != null && keylocker.get("turbo_timer_start_enabled") instanceof Boolean) {
                    keylockerStandalone.setTurboTimerStartEnabled((Boolean) keylocker.get("turbo_timer_start_enabled"));
                }
                if (keylocker.containsKey("passive_arming_enabled") && keylocker.get("passive_arming_enabled") != null && keylocker.get("passive_arming_enabled") instanceof Boolean) {
                    keylockerStandalone.setPassiveArmingEnabled((Boolean) keylocker.get("passive_arming_enabled"));
                }
                if (keylocker.containsKey("valet_mode_enabled") && keylocker.get("valet_mode_enabled") != null && keylocker.get("valet_mode_enabled") instanceof Boolean) {
                    keylockerStandalone.setValetModeEnabled((Boolean) keylocker.get("valet_mode_enabled"));
                }
                if (keylocker.containsKey("drive_lock_enabled") && keylocker.get("drive_lock_enabled") != null && keylocker.get("drive_lock_enabled") instanceof Boolean) {
                    keylockerStandalone.setDriveLockEnabled((Boolean) keylocker.get("drive_lock_enabled"));
                }
                // Any JSON number is accepted and truncated by intValue, so 21.7 becomes 21 and
                // -3.9 becomes -3.
                if (keylocker.containsKey("current_temperature") && keylocker.get("current_temperature") != null && keylocker.get("current_temperature") instanceof Number) {
                    keylockerStandalone.setCurrentTemperature(((Number) keylocker.get("current_temperature")).intValue());
                }
                // Requires a Double, which matches how Gson reads numbers into an Object-valued
                // map by default: both 12 and 12.6 in the JSON arrive as Double.
                if (keylocker.containsKey("main_battery_voltage") && keylocker.get("main_battery_voltage") != null && keylocker.get("main_battery_voltage") instanceof Double) {
                    keylockerStandalone.setMainBatteryVoltage((Double) keylocker.get("main_battery_voltage"));
                }
            }
        }
        // Returns the JSON controller when present, otherwise the cached fallback, which may still
        // be null.
        return controller == null ? keylockerStandalone : controller;
    }

    public KeylockerStatusResponse getKeylockerStatus() {
        if (keylockerStatus == null) {
            // The key_present key decides whether a status exists at all. Without it the method
            // returns null, and because nothing is cached it checks the map again on every later
            // call.
            if (keylocker != null && keylocker.containsKey("key_present")) {
                keylockerStatus = new KeylockerStatusResponse();
                if (keylocker.get("key_present") != null && keylocker.get("key_present") instanceof Boolean) {
                    keylockerStatus.setKeyPresent((Boolean) keylocker.get("key_present"));
                }
                if (keylocker.containsKey("mode") && keylocker.get("mode") != null && keylocker.get("mode") instanceof String) {
                    keylockerStatus.setMode((String) keylocker.get("mode"));
                }
                // The version arrives from the map as a Double and is narrowed to float, so digits
                // beyond float precision are dropped.
                if (keylocker.containsKey("version") && keylocker.get("version") != null && keylocker.get("version") instanceof Double) {
                    keylockerStatus.setVersion(((Double) keylocker.get("version")).floatValue());
                }
                if (keylocker.containsKey("button_disabled") && keylocker.get("button_disabled") != null && keylocker.get("button_disabled") instanceof Boolean) {
                    keylockerStatus.setButtonDisabled(((Boolean) keylocker.get("button_disabled")).booleanValue());
                }
                if (keylocker.containsKey("roof_open") && keylocker.get("roof_open") != null && keylocker.get("roof_open") instanceof Boolean) {
                    keylockerStatus.setRoofOpen(((Boolean) keylocker.get("roof_open")).booleanValue());
                }
            }
        }
        return keylockerStatus;
    }

    /**
     * Interprets panic_status by its runtime type. A Boolean is returned as is. A Double from JSON
     * is truncated and compared with 1, so 1.0 and 1.9 give true and 0.0 gives false. Any other
     * value is taken as the Integer that setPanicOn stores, and a missing value reads as false.
     */
    public Boolean isPanicOn() {
        if (panicStatus != null) {
            if (panicStatus instanceof Boolean) {
                return (Boolean) panicStatus;
            }
            if (panicStatus instanceof Double) {
                return ((Double) panicStatus).intValue() == 1;
            }
            return ((Integer) panicStatus).intValue() == 1;
        }
        return false;
    }

    /**
     * Stores 1 or 0 instead of a Boolean, so a later isPanicOn goes through the Integer branch and
     * panic_status serializes as a number.
     */
    public void setPanicOn(Boolean isPanicOn) {
        panicStatus = isPanicOn ? 1 : 0;
    }

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    @SerializedName("backup_battery_voltage")
    @Expose
    private Double backupBatteryVoltage;

    @SerializedName("speed")
    @Expose
    private Integer speed;

    @SerializedName("runtime")
    @Expose
    private Integer runtime;

    @SerializedName("latitude")
    @Expose
    private Double latitude;

    @SerializedName("longitude")
    @Expose
    private Double longitude;

    @SerializedName("mileage")
    @Expose
    private Float mileage;

    @SerializedName("gps_status")
    @Expose
    private Integer gpsStatus;

    @SerializedName("gps_direction")
    @Expose
    private String gpsDirection;

    @SerializedName("gps_degree")
    @Expose
    private Double gpsDegree;

    @SerializedName("cellular_signal_strength")
    @Expose
    private Integer cellularSignalStrength;

    @SerializedName("ignition_on")
    @Expose
    private Boolean ignitionOn;

    /**
     * Declared Object so that any JSON token type parses without error; getArmStatus passes the
     * value on raw.
     */
    @SerializedName("arm_status")
    @Expose
    private Object armStatus;

    /**
     * Object, because the reply may carry panic_status as either a boolean or a number; read it
     * through isPanicOn rather than directly.
     */
    @SerializedName("panic_status")
    @Expose
    private Object panicStatus;

    @SerializedName("hardwired_mode")
    @Expose
    private Boolean hardwiredMode;

    @SerializedName("hardwired_input")
    @Expose
    private String hardwiredInput;

    @SerializedName("hardwired_output")
    @Expose
    private String hardwiredOutput;

    @SerializedName("command_success")
    @Expose
    private Boolean commandSuccess;

    @SerializedName("command_sent")
    @Expose
    private String commandSent;

    @SerializedName("command_name")
    @Expose
    private String commandName;

    @SerializedName("command_timestamp")
    @Expose
    private String commandTimestamp;

    @SerializedName("x1_das")
    @Expose
    private DASConfigResponse x1Das;

    @SerializedName("controller")
    @Expose
    private VehicleControllerResponse controller;

    /**
     * Kept as Gson's untyped map rather than a typed class, so differing keylocker shapes still
     * parse; getController and getKeylockerStatus each pick their own keys out of this one map.
     */
    @SerializedName("keylocker")
    @Expose
    private LinkedTreeMap<String, Object> keylocker;

    /**
     * transient, so Gson neither reads nor writes it; it only caches the object that getController
     * builds.
     */
    transient VehicleControllerResponse keylockerStandalone;

    /**
     * Also transient; holds the status that getKeylockerStatus builds once key_present has been
     * seen.
     */
    transient KeylockerStatusResponse keylockerStatus;

    @SerializedName("sd_card_capacity_gigabytes")
    private Integer sdCardCapacityGigabytes;

    @SerializedName("parking_percent")
    private Integer parkingPercent;

    @SerializedName("event_percent")
    private Integer eventPercent;

    @SerializedName("photo_percent")
    private Integer photoPercent;

    @SerializedName("normal_percent")
    private Integer normalPercent;

    public Integer getSdCardCapacityGigabytes() {
        return sdCardCapacityGigabytes;
    }

    /**
     * The getter names differ from the field names; for example, getSDCardParkingPercent returns
     * parkingPercent, which is read from parking_percent.
     */
    public Integer getSDCardParkingPercent() {
        return parkingPercent;
    }

    public Integer getSDCardEventPercent() {
        return eventPercent;
    }

    public Integer getSDCardPhotoPercent() {
        return photoPercent;
    }

    public Integer getSDCardNormalPercent() {
        return normalPercent;
    }

    /**
     * Setters let callers fill or patch a response by hand; none of them touches the keylocker map
     * or the cached fallback objects.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setBackupBatteryVoltage(Double backupBatteryVoltage) {
        this.backupBatteryVoltage = backupBatteryVoltage;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public void setRuntime(Integer runtime) {
        this.runtime = runtime;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setMileage(Float mileage) {
        this.mileage = mileage;
    }

    public void setGpsStatus(Integer gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    public void setGpsDirection(String gpsDirection) {
        this.gpsDirection = gpsDirection;
    }

    public void setGpsDegree(Double gpsDegree) {
        this.gpsDegree = gpsDegree;
    }

    public void setCellularSignalStrength(Integer cellularSignalStrength) {
        this.cellularSignalStrength = cellularSignalStrength;
    }

    public void setIgnitionOn(Boolean ignitionOn) {
        this.ignitionOn = ignitionOn;
    }

    public void setHardwiredMode(Boolean hardwiredMode) {
        this.hardwiredMode = hardwiredMode;
    }

    public void setHardwiredInput(String hardwiredInput) {
        this.hardwiredInput = hardwiredInput;
    }

    public void setHardwiredOutput(String hardwiredOutput) {
        this.hardwiredOutput = hardwiredOutput;
    }

    public void setCommandSuccess(Boolean commandSuccess) {
        this.commandSuccess = commandSuccess;
    }

    public void setCommandSent(String commandSent) {
        this.commandSent = commandSent;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    public void setCommandTimestamp(String commandTimestamp) {
        this.commandTimestamp = commandTimestamp;
    }

    public void setArmStatus(Object armStatus) {
        this.armStatus = armStatus;
    }

    public void setX1Das(DASConfigResponse x1Das) {
        this.x1Das = x1Das;
    }

    /**
     * The JSON keys network_id and network_password fill ssid and password, and the getters below
     * return an empty string in place of null so callers need no null check.
     */
    @SerializedName("network_id")
    private String ssid;

    @SerializedName("network_password")
    private String password;

    public String getWifiSSID() {
        return ssid == null ? "" : ssid;
    }

    public String getWifiPassword() {
        return password == null ? "" : password;
    }

    /**
     * Recorder settings bound by field name, like the public fields at the top; all are boxed, so
     * each one is null when its key is missing.
     */
    public String sd_card_storage_allocation;
    public Boolean is_date_time_watermark_enabled;
    public Boolean is_speed_overlay_enabled;
    public Boolean is_gps_watermark_enabled;
    public Boolean is_rear_camera_detected;
    public Boolean is_rear_camera_recording_enabled;
    public Boolean is_secondary_channel_enabled;
    public Boolean is_audio_recording_enabled;
    public Boolean is_hdr_enabled;
    public Boolean is_night_vision_enabled;
    public Boolean is_recording;
    public Boolean is_parking_mode_enabled;
    public String parking_recording_mode;
    public Boolean is_auto_upload_events_enabled;
    public Boolean is_microphone_enabled;
    public Boolean is_speaker_enabled;
    public String language;
    public Boolean is_wifi_enabled;
    public Boolean is_sd_card_auto_formatting_enabled;
    public Boolean is_sd_card_removal_reminder_enabled;
    public Boolean is_wifi_streaming_enabled;
    public Boolean is_sd_card_inserted;
    /**
     * An Integer, so a fractional JSON value such as 12.6 fails to parse into it, unlike the
     * Double voltages read elsewhere in this class.
     */
    public Integer voltage;
}
