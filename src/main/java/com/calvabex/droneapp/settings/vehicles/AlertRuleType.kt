/*
 * Lists ten kinds of vehicle alert as plain constants that carry no data or behavior.
 */
package com.calvabex.droneapp.settings.vehicles

enum class AlertRuleType {
    ALARM_ALERT,
    REMOTE_START,
    TOWING,
    IDLING,
    LOW_BATTERY,
    LOW_BACKUP_BATTERY,
    ENGINE_MONITORING,
    UNPAIRING_EVENTS,
    PIN_CODE_FAILURE,
    DOOR_CLOSURE_FAILURE
}
