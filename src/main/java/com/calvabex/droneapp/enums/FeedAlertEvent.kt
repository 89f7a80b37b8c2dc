/*
 * Lists the alert kinds a feed can show, each with a display label, a filter name and the alert
 * type strings that map to it. It implements FeedEvent, so alert and command entries share the
 * label and filter fields. Each companion lookup scans entries in declaration order and returns
 * the first match, or null when nothing matches, so where entries overlap, their order decides the
 * result.
 */
package com.calvabex.droneapp.enums

enum class FeedAlertEvent(
    override val apiLabel: String,
    override val filterName: String,
    val alertType: List<String>
) : FeedEvent {
    ACCELEROMETER_EVENT("Accelerometer Event", "accelerometer_event", listOf("accelerometer_event")),
    THEFT_ALARM("Alarm", "theft_alarm", listOf("theft_alarm")),
    BATTERY_STATE("Battery State", "battery_state", listOf("battery_state")),
    BATTERY_DISCONNECTED("Battery Disconnected", "battery_disconnected", listOf("battery_disconnected")),
    CAR_CALL("Car Call", "car_call", listOf("car_call")),
    CURFEW("Curfew", "curfew", listOf("curfew")),
    /**
     * DEVICE_STATUS covers two alert types that KEYLOCKER_PAGING_EVENTS and KEY_LOCKER_PIN_RESULT
     * also list; because it is declared earlier, alert type lookups resolve to it.
     */
    DEVICE_STATUS("Device Status", "device_status", listOf("keylocker_paging_events", "key_locker_pin_result")),
    DTC("Diagnostic Trouble Codes", "dtc", listOf("dtc")),
    ENGINE("Engine", "engine", listOf("engine")),
    GEOFENCES("Geofence", "geofences", listOf("geofences")),
    ENGINE_IDLE("Idling", "engine_idle", listOf("engine_idle")),
    IGNITION("Ignition", "ignition", listOf("ignition")),
    LOW_BATTERY("Low Battery", "low_battery", listOf("low_battery")),
    BACKUP_LOW_BATTERY("Low Backup Battery", "backup_low_battery", listOf("backup_low_battery")),
    MAINTENANCE_DUE_DATE("Maintenance Due Date", "maintenance_due_date", listOf("maintenance_due_date")),
    MAINTENANCE_MILEAGE_INTERVAL("Maintenance Mileage Interval", "maintenance_mileage_interval", listOf("maintenance_mileage_interval")),
    PIC_ARM_TRIGGER("PIC Arm Trigger", "pic_arm_trigger", listOf("pic_arm_trigger")),
    PIC_DISARM_TRIGGER("PIC Disarm Trigger", "pic_disarm_trigger", listOf("pic_disarm_trigger")),
    PIC_STARTER_KILL_TRIGGER("PIC Starter Kill Trigger", "pic_starter_kill_trigger", listOf("pic_starter_kill_trigger")),
    POWER_UP_GPS_LOCKED("Power Up GPS Locked", "power_up_gps_locked", listOf("power_up_gps_locked")),
    REMOTE_START_EVENT("Remote Start Event", "remote_start_event", listOf("remote_start_event")),
    REMOTE_START_FAIL("Remote Start Fail", "remote_start_fail", listOf("remote_start_fail")),
    REMOTE_START_TURBO("Remote Start Turbo", "remote_start_turbo", listOf("remote_start_turbo")),
    SPEED_LIMIT("Speeding", "speed_limit", listOf("speed_limit")),
    TOWING_DETECTION("Towing", "towing_detection", listOf("towing_detection")),

    KEYLOCKER_PAGING_EVENTS("KeyLocker Paging", "keylocker_paging_events", listOf("keylocker_paging_events")),
    KEY_LOCKER_PIN_RESULT("KeyLocker PIN Entry", "key_locker_pin_result", listOf("key_locker_pin_result")),
    KEY_LOCKER_DOOR_CLOSURE_FAILURE("KeyLocker Door Failure", "key_locker_door_closure_failure", listOf("key_locker_door_closure_failure")),
    SERVICE_MODE_ENDED("Service Mode", "service_mode_ended", listOf("service_mode_ended"));

    companion object {
        /**
         * Matches the display label exactly and is case-sensitive, so "idling" finds nothing while
         * "Idling" gives ENGINE_IDLE.
         */
        fun fromApiLabel(apiLabel: String): FeedAlertEvent? =
            values().find { it.apiLabel == apiLabel }

        /**
         * Returns the first entry whose list contains the type. For example,
         * "keylocker_paging_events" reaches DEVICE_STATUS before KEYLOCKER_PAGING_EVENTS, so that
         * later entry is never returned here.
         */
        fun fromAlertType(alertType: String) : FeedAlertEvent? =
            values().find { alertEvent ->
                alertEvent.alertType.any { it == alertType } }

        /**
         * Every filter name in this enum is distinct, so at most one entry can match.
         */
        fun fromFilterName(filterName: String): FeedAlertEvent? =
            values().find { it.filterName == filterName }

        /**
         * Offers every entry as a filter, in declaration order, with none left out.
         */
        fun allowedFilters(): List<FeedAlertEvent> {
            return values().toList()
        }
    }

}
