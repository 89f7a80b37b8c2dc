/*
 * Holds one immutable snapshot of a vehicle's alert rule settings and derives three combined
 * on/off flags from pairs of stored switches.
 */
package com.calvabex.droneapp.settings.vehicles

import java.time.LocalTime
import java.util.Date

data class AlertRulesSettings(
    val remoteStart: Boolean,
    val alarm: Boolean,
    val towing: Boolean,
    val speedLimit: Int?,
    val speedLimitInMiles: Boolean,
    val isCurfewAlertEnabled: Boolean,
    val curfewStartTime: LocalTime,
    val curfewEndTime: LocalTime,
    val idling: Boolean,
    val maintenanceMilesUntilService: Int?,
    val maintenanceInterval: Int?,
    val maintenanceUnitMiles: Boolean,
    val maintenanceDueDate: Date?,
    val maintenanceCurrentVehicleMiles: Int,
    val lowBattery: Boolean,
    val lowBackupBattery: Boolean,
    val engineMonitoring: Boolean,
    val unpairingEvents: Boolean,
    val pinCodeFailure: Boolean,
    val doorClosureFailure: Boolean,
    val maintenanceIntervalAlertEnabled: Boolean,
    val maintenanceDueDateAlertEnabled: Boolean?,
    val cloudStoragePushAlert: Boolean,
    val cloudStorageEmailAlert: Boolean,
    val dataUsagePushAlert: Boolean,
    val dataUsageEmailAlert: Boolean
) {

    /**
     * Counts the due-date alert only when it is explicitly true, so a null
     * maintenanceDueDateAlertEnabled reads as off: interval=false with dueDate=null gives false.
     */
    val isMaintenanceAlertEnabled: Boolean
        get() = maintenanceIntervalAlertEnabled || (maintenanceDueDateAlertEnabled == true)

    /**
     * On when either delivery channel is on: push=false with email=true gives true.
     */
    val isCloudStorageAlertEnabled: Boolean
        get() = cloudStoragePushAlert || cloudStorageEmailAlert

    /**
     * Uses the same either-channel rule as cloud storage, applied to the data-usage push and email
     * flags.
     */
    val isDataUsageAlertEnabled: Boolean
        get() = dataUsagePushAlert || dataUsageEmailAlert
}
