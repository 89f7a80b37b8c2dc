/*
 * Keeps a per-vehicle working map of alert rule requests, keyed by rule name and built from a
 * shared cache of server alert rules, and turns that map into an AlertRulesSettings snapshot for a
 * listener. loadAlertRules must run first because it sets the listener and vehicle id. It then
 * rebuilds the map from the cache and pages through the server list, merging each page into both
 * the cache and the map. The save methods edit the map through addRemoveAlertType and hand the
 * selected requests to AlertRuleCreateTask. That task's callbacks feed results back into the cache
 * and map before the listener gets a fresh snapshot. When two rules share a type, the one with the
 * higher alert id wins, and the other is disabled on the server if it is enabled.
 */
package com.calvabex.droneapp.settings.vehicles

import com.calvabex.droneapp.AlertRuleCreateTask
import com.calvabex.droneapp.ApiHelpers.QueryGetAlertRuleParameters
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRuleBody
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRulePathParameters
import com.calvabex.droneapp.AsyncAlertRuleCreateTaskCallback
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.models.AlertRuleListResponse
import com.calvabex.droneapp.models.AlertRuleParametersRequest
import com.calvabex.droneapp.models.AlertRuleRequest
import com.calvabex.droneapp.models.AlertRuleRequestBody
import com.calvabex.droneapp.models.AlertRuleResponse
import com.calvabex.droneapp.models.AlertType
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.DateTimeUtils
import com.calvabex.droneapp.utils.DateTimeUtilsKt
import java.time.LocalTime
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import retrofit2.Response

/**
 * appAlertRules is written to by addAppAlertRule, so the caller's map sees every merged server
 * rule. The class implements both callback interfaces, so it receives list responses from
 * ApiCallTask and save results from AlertRuleCreateTask.
 */
class AlertRulesHelper(private val vehicle: VehicleResponse,
                       private val appAlertRules: MutableMap<AlertRuleResponse.Key, AlertRuleResponse>) : AsyncAlertRuleCreateTaskCallback, AsyncTaskCallback {

    /**
     * alertRulesCached gets a snapshot built only from the cache, before any network call.
     * alertRulesLoaded fires after each fetched page. postAlertCreateTaskResult fires after a
     * save. Failures are passed through unchanged.
     */
    interface AlertResultListener {
        fun alertRulesCached(alertRulesSettings: AlertRulesSettings)
        fun alertRulesLoaded(alertRulesSettings: AlertRulesSettings)
        fun postAlertCreateTaskResult(alertRulesSettings: AlertRulesSettings, alertType: String, result: String)
        fun apiFailure(api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?, url: Any?,
                       failureCode: String)

        fun apiFailureWithDetail(resp: Response<*>?, detail: String)
    }

    /**
     * Set only in loadAlertRules. updateAlertsFromCache, apiResponse, postAlertCreateTaskExecute
     * and the failure callbacks all reach the listener, so calling them before loadAlertRules
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var alertResultListener: AlertResultListener
    /**
     * Advanced by ALERT_REQUEST_OFFSET for each further page, giving offsets 0, 30, 60 and so on.
     * loadAlertRules resets it to 0.
     */
    private var alertRulesLoadingOffset = 0
    /**
     * Collects every page of the current load, so the pruning step after the last page sees all
     * rules, not just the last page.
     */
    private val loadedAlertRules = mutableListOf<AlertRuleResponse>()
    /**
     * Stays 0 until loadAlertRules sets it. createAlertRuleRequest ignores any alert whose
     * vehicleId differs from it.
     */
    private var vehicleId = 0
    private val alertDateFormat = "yyyy-MM-dd HH:mm:ss"
    /**
     * Starts as a ConcurrentHashMap, but initAlertsFromCache replaces it with a plain HashMap on
     * every rebuild.
     */
    private var alertRuleRequests: MutableMap<AlertRuleResponse.Key, AlertRuleRequest> = ConcurrentHashMap()
    /**
     * Replaced in init from vehicle.deviceKey. It decides which rule names are used for towing,
     * battery and backup battery, both here and in saveAlert.
     */
    private var deviceType = DeviceType.V1
    /**
     * Limit and offset are equal, so consecutive pages neither overlap nor skip rules.
     */
    private val ALERT_REQUEST_LIMIT = 30
    private val ALERT_REQUEST_OFFSET = 30

    init {
        deviceType = DeviceType.getType(vehicle.deviceKey)
    }

    /**
     * The order matters: the listener and vehicle id must be set before initAlertsFromCache,
     * because that method filters by vehicle id and calls the listener. Paging is reset after the
     * cached snapshot is reported. The first page's response arrives in apiResponse.
     */
    fun loadAlertRules(vehicleId: Int, listener: AlertResultListener) {
        this.alertResultListener = listener
        this.vehicleId = vehicleId
        initAlertsFromCache()
        alertRulesLoadingOffset = 0
        loadedAlertRules.clear()
        val getAlerts = ApiService.create(ApiService.ApiGetAlertRules::class.java)
        val getParams = QueryGetAlertRuleParameters(ALERT_REQUEST_LIMIT, alertRulesLoadingOffset, vehicleId.toString())
        val task = ApiCallTask(getAlerts, this, null, getParams, null, null, null)
        task.execute()
    }

    /**
     * Rebuilds the map from the cache, which discards any local edits not yet saved, and reports
     * the result through alertRulesCached.
     */
    fun updateAlertsFromCache() {
        initAlertsFromCache()
    }

    /**
     * Reads the working map into a settings snapshot, but it also changes the map.
     * updateAlertRuleRequest clears rules that are not active for the checked channel. Maintenance
     * rules without push are switched off and flagged for update. Unset values keep their
     * defaults: curfew 23:00 to 05:00, and mph.
     */
    private fun updateAlertSwitches(): AlertRulesSettings {
        var speedLimit: Int? = null
        var showMPH = true
        var curfewEnabled = false
        var curfewStart = LocalTime.of(23, 0)
        var curfewEnd = LocalTime.of(5, 0)
        var maintenanceIntervalEnabled = false
        var maintenanceDistance: Int? = null
        var distanceUnderInitialRule: Int? = null
        var maintenanceDueDateEnabled: Boolean? = null
        var maintenanceDueDate: Date? = null
        var towing = false
        var backupLowBattery = false
        // V1 devices have no towing rule. Backup battery exists only on XAny and V2. On every
        // other device these switches stay false and their rules are not evaluated.
        if (deviceType != DeviceType.V1) {
            towing = updateAlertRuleRequest("towing_detection")
            if (deviceType == DeviceType.XAny || deviceType == DeviceType.V2) {
                backupLowBattery = updateAlertRuleRequest("backup_low_battery")
            }
        }
        val alarm = updateAlertRuleRequest("theft_alarm")
        val engineMonitoring = updateAlertRuleRequest("ignition")
        val idling = updateAlertRuleRequest("engine_idle")
        // V1 uses "battery_state" and every other device uses "low_battery". saveAlert picks the
        // same names, so reading and saving stay on one rule.
        val lowBattery = if (deviceType == DeviceType.V1)
            updateAlertRuleRequest("battery_state")
        else
            updateAlertRuleRequest("low_battery")
        val remoteStart = updateAlertRuleRequest("remote_start_event")

        val unPairingEvents = updateAlertRuleRequest("keylocker_paging_events")
        val pinCodeFailure = updateAlertRuleRequest("key_locker_pin_result")
        val doorClosureFailure = updateAlertRuleRequest("key_locker_door_closure_failure")
        // Push and email are checked separately on the same rule. If the push check finds push
        // present but the rule disabled, it empties the rule's types, so the email check that
        // follows also returns false.
        val cloudStoragePush = updateAlertRuleRequest("cloud_storage_warning", AlertType.PUSH)
        val cloudStorageEmail = updateAlertRuleRequest("cloud_storage_warning", AlertType.EMAIL)
        val cellularDataPush = updateAlertRuleRequest("cellular_usage_warning", AlertType.PUSH)
        val cellularDataEmail = updateAlertRuleRequest("cellular_usage_warning", AlertType.EMAIL)

        // A speed limit is read only when the rule has push, at least one type and parameters. The
        // value is rounded to the nearest whole number, e.g. 64.6 becomes 65. A missing unit
        // counts as mph.
        if (checkAlertForNotificationType("speed_limit", AlertType.PUSH) &&
                getAlertRuleRequest("speed_limit") != null
                && getAlertRuleRequest("speed_limit")!!.alertTypes.isNotEmpty()
                && getAlertRuleRequest("speed_limit")!!.parameters != null) {
            val speedParam = getAlertRuleRequest("speed_limit")!!.parameters!!
            speedLimit = Math.round(speedParam.speedLimit!!.toDouble()).toInt()
            showMPH = speedParam.speedUnit == "mph" || speedParam.speedUnit == null
        }
        // curfewEnabled needs both enabled and push. The start and end times, however, are
        // converted from UTC seconds whenever parameters exist, even for a disabled rule.
        curfewEnabled = isAlertEnabled("curfew", AlertType.PUSH)
        if (getAlertRuleRequest("curfew") != null && getAlertRuleRequest("curfew")!!.parameters != null) {
            val param = getAlertRuleRequest("curfew")!!.parameters!!
            curfewStart = DateTimeUtilsKt.utcSecondsToLocalTime(param.curfewStart!!)
            curfewEnd = DateTimeUtilsKt.utcSecondsToLocalTime(param.curfewEnd!!)
        }
        // milesSinceStartOfAlert is the current mileage, truncated to whole units, minus
        // vehicle.startingMileage. The remaining distance is the interval minus that. Example:
        // interval 5000, starting mileage 12000, current 13500 gives 1500 travelled and 3500
        // remaining.
        var milesSinceStartOfAlert = 0
        val vehicleCurrentMileage = if (vehicle.lastKnownState != null && vehicle.lastKnownState!!.mileage != null)
            vehicle.lastKnownState!!.mileage!!.toFloat().toInt()
        else 0
        // true unless the interval rule is stored in kilometres
        var maintenanceInMiles = true
        if (getAlertRuleRequest("maintenance_mileage_interval") != null) {
            maintenanceIntervalEnabled = getAlertRuleRequest("maintenance_mileage_interval")!!.enabled!!
            val param = getAlertRuleRequest("maintenance_mileage_interval")!!.parameters
            if (param != null) {
                // isInKm is defaulted to false when it is null in initAlertsFromCache, apiResponse
                // and updateSuccessfulAlertResponse, so the non-null assertion holds for rules
                // that passed through those paths.
                maintenanceInMiles = !param.isInKm!!
                maintenanceDistance = param.maintenanceMileageInterval?.toInt()
                if (maintenanceDistance != null) {
                    milesSinceStartOfAlert =
                            (vehicleCurrentMileage - vehicle.startingMileage!!).toInt()
                    distanceUnderInitialRule =
                            maintenanceDistance - milesSinceStartOfAlert
                }
            }
            // A mileage rule that is enabled but has no push is switched off locally and flagged
            // updateAlert, so the next save sends it as disabled. The due-date block below does
            // the same.
            if (!checkAlertForNotificationType("maintenance_mileage_interval", AlertType.PUSH)) {
                if (getAlertRuleRequest("maintenance_mileage_interval")!!.enabled!!) {
                    getAlertRuleRequest("maintenance_mileage_interval")!!.enabled = false
                    getAlertRuleRequest("maintenance_mileage_interval")!!.updateAlert = true
                }
            }
        }
        if (getAlertRuleRequest("maintenance_due_date") != null) {
            maintenanceDueDateEnabled = getAlertRuleRequest("maintenance_due_date")!!.enabled
            if (getAlertRuleRequest("maintenance_due_date")!!.parameters != null) {
                val dueDate = getAlertRuleRequest("maintenance_due_date")!!.parameters!!.maintenanceDueDate!!
                // Due dates whose text contains "12:00:00" are parsed with getDateFromTimestamp.
                // All others go through getDateFromUTCTimestamp. Both use alertDateFormat.
                maintenanceDueDate = if (dueDate.contains("12:00:00"))
                    DateTimeUtils.getDateFromTimestamp(dueDate, alertDateFormat)
                else DateTimeUtils.getDateFromUTCTimestamp(dueDate, alertDateFormat)
            }

            if (!checkAlertForNotificationType("maintenance_due_date", AlertType.PUSH)) {
                if (getAlertRuleRequest("maintenance_due_date")!!.enabled!!) {
                    getAlertRuleRequest("maintenance_due_date")!!.enabled = false
                    getAlertRuleRequest("maintenance_due_date")!!.updateAlert = true
                }
            }
        }
        // The arguments are positional, so their order must match the AlertRulesSettings
        // constructor exactly.
        return AlertRulesSettings(remoteStart,
                alarm,
                towing,
                speedLimit,
                showMPH,
                curfewEnabled,
                curfewStart,
                curfewEnd,
                idling,
                distanceUnderInitialRule,
                maintenanceDistance,
                maintenanceInMiles,
                maintenanceDueDate,
                milesSinceStartOfAlert,
                lowBattery,
                backupLowBattery,
                engineMonitoring,
                unPairingEvents,
                pinCodeFailure,
                doorClosureFailure,
                maintenanceIntervalEnabled,
                maintenanceDueDateEnabled,
                cloudStoragePush,
                cloudStorageEmail,
                cellularDataPush,
                cellularDataEmail)
    }

    /**
     * Maps the switch type to its server rule name, sets or clears push on it, and sends only that
     * rule, or both remote start rules, to AlertRuleCreateTask. The result comes back through
     * postAlertCreateTaskExecute.
     */
    fun saveAlert(alertRuleType: AlertRuleType, enable: Boolean) {
        var alertName = ""

        when (alertRuleType) {
            AlertRuleType.ALARM_ALERT -> alertName = "theft_alarm"
            AlertRuleType.REMOTE_START -> alertName = "remote_start_event"
            AlertRuleType.TOWING -> if (deviceType != DeviceType.V1) alertName = "towing_detection"
            AlertRuleType.IDLING -> alertName = "engine_idle"
            AlertRuleType.LOW_BATTERY -> alertName = if (deviceType == DeviceType.V1)
                "battery_state"
            else
                "low_battery"
            AlertRuleType.LOW_BACKUP_BATTERY -> if (deviceType == DeviceType.V1) {
            } else if (deviceType == DeviceType.XAny || deviceType == DeviceType.V2) alertName = "backup_low_battery"
            AlertRuleType.ENGINE_MONITORING -> alertName = "ignition"
            AlertRuleType.UNPAIRING_EVENTS -> alertName = "keylocker_paging_events"
            AlertRuleType.PIN_CODE_FAILURE -> alertName = "key_locker_pin_result"
            AlertRuleType.DOOR_CLOSURE_FAILURE -> alertName = "key_locker_door_closure_failure"
        }

        addRemoveAlertType(AlertType.PUSH, alertName, enable)

        // Remote start also toggles push on "remote_start_fail", and both requests are sent in one
        // task below.
        if (alertName.equals("remote_start_event", ignoreCase = true)) {
            addRemoveAlertType(AlertType.PUSH, "remote_start_fail", enable)
        }

        val alertCreateTask = AlertRuleCreateTask(this, null, "",
                0,
                0, "0",
                if (alertName == "remote_start_event") getAlertRuleRequests(alertName, "remote_start_fail")
                else getAlertRuleRequests(alertName), vehicle)
        alertCreateTask.execute()
    }

    /**
     * A non-null limit adds push. A null limit removes push and then explicitly disables the rule
     * and flags it for update, if the rule is still in the map; addRemoveAlertType drops a rule
     * that was never sent. The limit is passed as text, or as an empty string when null.
     */
    fun saveSpeedLimitAlert(speedLimit: Int?) {
        if (speedLimit != null) {
            addRemoveAlertType(AlertType.PUSH, "speed_limit", true)
        } else {
            addRemoveAlertType(AlertType.PUSH, "speed_limit", false)
            val alertRule = getAlertRuleRequest("speed_limit")
            if (alertRule != null) {
                alertRule.enabled = false
                alertRule.updateAlert = true
            }
        }

        val alertCreateTask = AlertRuleCreateTask(this, null, "maintenanceMiles",
                0,
                0,
                speedLimit?.toString() ?: "",
                getAlertRuleRequests("speed_limit"), vehicle)
        alertCreateTask.execute()
    }

    /**
     * Both times go through localTimeToUTC and are then sent as seconds since midnight, e.g. 21:00
     * becomes 75600. updateAlertSwitches reverses this with utcSecondsToLocalTime.
     */
    fun saveCurfewHoursAlert(enable: Boolean, startTime: LocalTime, endTime: LocalTime) {
        addRemoveAlertType(AlertType.PUSH, "curfew", enable)

        val start: Int = DateTimeUtilsKt.localTimeToUTC(startTime).toSecondOfDay()
        val end: Int = DateTimeUtilsKt.localTimeToUTC(endTime).toSecondOfDay()

        val alertCreateTask = AlertRuleCreateTask(this, null, "", start, end,
                "0", getAlertRuleRequests("curfew"), vehicle)
        alertCreateTask.execute()
    }

    /**
     * The unit flag is written only onto an existing mileage rule that already has parameters.
     * This method only adds push; turning the alerts off goes through disableMaintenanceAlert.
     */
    fun saveMaintenanceAlert(maintenanceDistance: Int?, maintenanceDueDate: Date?, inMiles: Boolean) {
        getAlertRuleRequest("maintenance_mileage_interval")?.let {
            if (it.parameters != null) it.parameters!!.isInKm = !inMiles
        }

        if (maintenanceDistance != null) {
            addRemoveAlertType(AlertType.PUSH, "maintenance_mileage_interval", true)
        }
        if (maintenanceDueDate != null) {
            addRemoveAlertType(AlertType.PUSH, "maintenance_due_date", true)
        }

        val distanceString = maintenanceDistance?.toString()
        // only send the rules whose values were given
        val requests = alertRuleRequests.filterKeys { key: AlertRuleResponse.Key ->
            key.name == "maintenance_due_date" && maintenanceDueDate != null ||
                    key.name == "maintenance_mileage_interval" && maintenanceDistance != null
        }.toMutableMap()
        // A null distance or date leaves its rule out of requests, even if that rule exists in the
        // map.
        val alertCreateTask = AlertRuleCreateTask(this, maintenanceDueDate, distanceString,
                0, 0, "0",
                requests,
                vehicle)
        alertCreateTask.execute()
    }

    /**
     * If there is no due-date rule, onSuccess(0) runs at once with no network call. Otherwise
     * onSuccess receives the deleted rule's alertId. The map and cache are not changed here.
     */
    fun deleteMaintenanceDueDateAlert(onSuccess: (Int) -> Unit, onError: (String?, String?) -> Unit) {
        getAlertRuleRequest("maintenance_due_date")?.let { alertRule ->
            val service = ApiService.create(ApiService.ApiDeleteAlertRule::class.java)
            val callback = object : AsyncTaskCallback {
                override fun apiResponse(resp: Response<*>) {
                    onSuccess(alertRule.alertId)
                }

                override fun apiFailure(api: Any?, pathParams: Any?, queryParams: Any?, body: Any?,
                                        contentType: String?, url: Any?, failureCode: String) {
                    onError(failureCode, null)
                }

                override fun apiFailureWithDetail(resp: Response<*>?, detail: String) {
                    onError(null, detail)
                }
            }
            val apiTask = ApiCallTask(service, callback, alertRule.alertId, null, null, null, null)
            apiTask.execute()
        } ?: run {
            onSuccess(0)
        }
    }

    /**
     * Clears push on both maintenance rules and sends both requests together.
     */
    fun disableMaintenanceAlert() {
        addRemoveAlertType(AlertType.PUSH, "maintenance_mileage_interval", false)
        addRemoveAlertType(AlertType.PUSH, "maintenance_due_date", false)

        val alertCreateTask = AlertRuleCreateTask(this, null, null,
                0, 0, "0",
                getAlertRuleRequests("maintenance_due_date", "maintenance_mileage_interval"),
                vehicle)
        alertCreateTask.execute()
    }

    /**
     * Forces an update rather than a create on the existing mileage rule, with enabled set to
     * reset. The current interval is passed as text. Nothing happens if the rule is missing.
     */
    fun resetMaintenanceAlert(reset: Boolean) {
        if (getAlertRuleRequest("maintenance_mileage_interval") != null) {
            getAlertRuleRequest("maintenance_mileage_interval")!!.enabled = reset
            getAlertRuleRequest("maintenance_mileage_interval")!!.updateAlert = true
            getAlertRuleRequest("maintenance_mileage_interval")!!.createAlert = false

            val alertCreateTask = AlertRuleCreateTask(this, null,
                    getAlertRuleRequest("maintenance_mileage_interval")!!.parameters?.maintenanceMileageInterval.toString(),
                    0, 0, "",
                    getAlertRuleRequests("maintenance_mileage_interval"),
                    vehicle)
            alertCreateTask.execute()
        }
    }

    /**
     * Each channel is added or removed according to the list. An empty list removes both channels,
     * which drops a never-sent rule or flags a server rule as a disabled update. The email
     * argument goes to the task.
     */
    fun saveCloudStorageAlert(alertTypes: List<AlertType>, email: String? = null) {
        addRemoveAlertType(AlertType.PUSH, "cloud_storage_warning", alertTypes.contains(AlertType.PUSH))
        addRemoveAlertType(AlertType.EMAIL, "cloud_storage_warning", alertTypes.contains(AlertType.EMAIL))

        val alertCreateTask = AlertRuleCreateTask(this, null, null,
                0, 0, "",
                alertRuleRequests.filterKeys { key: AlertRuleResponse.Key ->
                    key == AlertRuleResponse.Key("cloud_storage_warning")
                }.toMutableMap(),
                vehicle, email)
        alertCreateTask.execute()
    }

    /**
     * Same flow as saveCloudStorageAlert, applied to the cellular usage rule.
     */
    fun saveDataUsageAlert(alertTypes: List<AlertType>, email: String? = null) {
        addRemoveAlertType(AlertType.PUSH, "cellular_usage_warning", alertTypes.contains(AlertType.PUSH))
        addRemoveAlertType(AlertType.EMAIL, "cellular_usage_warning", alertTypes.contains(AlertType.EMAIL))

        val alertCreateTask = AlertRuleCreateTask(this, null, null,
                0, 0, "",
                alertRuleRequests.filterKeys { key: AlertRuleResponse.Key ->
                    key == AlertRuleResponse.Key("cellular_usage_warning")
                }.toMutableMap(),
                vehicle, email)
        alertCreateTask.execute()
    }


    /**
     * When adding, the type is appended only once, and a rule already on the server is flagged for
     * update. When removing, the rule stays enabled while any type is left. A rule that was never
     * sent is dropped from the map once no type is left, and any other rule is flagged for update. Removing a type from
     * an unknown rule does nothing.
     */
    private fun addRemoveAlertType(alertType: AlertType, alertName: String, add: Boolean) {
        if (getAlertRuleRequest(alertName) != null) {
            if (add) {
                getAlertRuleRequest(alertName)!!.apply {
                    if (!this.alertTypeValues.contains(alertType.value)) {
                        this.alertTypeValues.add(alertType.value)
                    }
                    // Only a rule already on the server, with createAlert false, is flagged for
                    // update. A rule still pending creation keeps createAlert true.
                    if (!this.createAlert) {
                        this.createAlert = false
                        this.updateAlert = true
                    }
                    this.enabled = true
                }
            } else {
                // The type is removed before enabled is recomputed from what is left.
                getAlertRuleRequest(alertName)!!.alertTypeValues.remove(alertType.value)

                getAlertRuleRequest(alertName)?.let {
                    it.enabled = it.alertTypeValues.isNotEmpty()
                    if (it.createAlert) {
                        if (it.alertTypeValues.isEmpty()) removeAlertRuleRequest(alertName)
                    } else it.updateAlert = true
                }
            }
        } else if (add) {
            // A new rule is marked for creation, not update, and is tied to the vehicle id of the
            // current load.
            val alertRequest = AlertRuleRequest()
            alertRequest.createAlert = true
            alertRequest.enabled = true
            alertRequest.updateAlert = false
            alertRequest.type = alertName
            alertRequest.vehicleId = vehicleId
            alertRequest.alertTypeValues = mutableListOf(alertType.value)

            updateAlertRuleRequest(alertName, alertRequest)
        }
    }

    //disables created alert
    private fun disableAlert(alert: AlertRuleRequest) {
        // Changes the passed request itself before sending. The reply comes to this class's
        // apiResponse, which acts only on AlertRuleListResponse bodies. Failures go to the
        // listener.
        alert.enabled = false

        val sendAlertRequest = ApiService.create(ApiService.ApiUpdateAlertRule::class.java)
        val body = AlertRuleRequestBody(alert)
        val requestBody = UpdateAlertRuleBody(body)

        val pathParams = UpdateAlertRulePathParameters(alert.alertId)
        //send request to update alert rule
        if (requestBody.alertRuleRequestBody != null && pathParams.alertRulesId != null) {
            val sendAlertTypeTask =
                    ApiCallTask(sendAlertRequest, this, pathParams, null, requestBody, null, null)
            sendAlertTypeTask.execute()
        }
    }


    /**
     * Returns true only if the rule has the given channel and is enabled with a non-empty type
     * list. A rule that has the channel but is not active is cleared: disabled, not flagged, no
     * types. A rule lacking the channel is cleared only if it has no types at all.
     */
    private fun updateAlertRuleRequest(alertName: String, alertType: AlertType = AlertType.PUSH): Boolean {
        return if (checkAlertForNotificationType(alertName, alertType)) {
            if (getAlertRuleRequest(alertName)?.enabled != null && getAlertRuleRequest(alertName)!!.alertTypes.isNotEmpty() && getAlertRuleRequest(alertName)!!.enabled!!) {
                true
            } else {
                if (getAlertRuleRequest(alertName) != null) {
                    getAlertRuleRequest(alertName)!!.enabled = false
                    getAlertRuleRequest(alertName)!!.updateAlert = false
                    getAlertRuleRequest(alertName)!!.alertTypeValues = ArrayList()
                }
                false
            }
        } else {
            if (getAlertRuleRequest(alertName) != null && getAlertRuleRequest(alertName)!!.alertTypes.isEmpty()) {
                getAlertRuleRequest(alertName)!!.enabled = false
                getAlertRuleRequest(alertName)!!.updateAlert = false
                getAlertRuleRequest(alertName)!!.alertTypeValues = ArrayList()
            }
            false
        }
    }

    /**
     * Returns false when the rule is missing or its type list is null.
     */
    private fun checkAlertForNotificationType(alertName: String, alertType: AlertType): Boolean {
        return getAlertRuleRequest(alertName)?.alertTypes?.contains(alertType) ?: false
    }

    /**
     * Requires enabled to be non-null on any rule present in the map.
     */
    private fun isAlertEnabled(alertName: String, alertType: AlertType): Boolean {
        val alertRule = getAlertRuleRequest(alertName) ?: return false
        return alertRule.enabled!! && alertRule.alertTypes?.contains(alertType) == true
    }

    /**
     * Starts from a fresh map, so cached server state replaces all local edits. Geofences are
     * skipped. Rules for other vehicles are skipped inside createAlertRuleRequest. The listener is
     * notified at the end.
     */
    private fun initAlertsFromCache() {
        this.alertRuleRequests = HashMap()
        appAlertRules.values.forEach { alert ->
            if (!alert.type.equals("geofences", true)) {
                if (alert.type.equals("maintenance_mileage_interval", true) && alert.parameters!!.isInKm == null) {
                    alert.parameters!!.isInKm = false
                }
                createAlertRuleRequest(alert)
            }
        }
        alertResultListener.alertRulesCached(updateAlertSwitches())
    }

    /**
     * Resolves rules that share a type by alert id. Example: with an enabled rule 40 in the map,
     * an incoming rule 55 replaces it and 40 is disabled on the server; an enabled incoming rule
     * 30 is disabled instead and rule 40 is kept. An existing id of 0 or less, or an equal id, is
     * simply replaced.
     */
    private fun createAlertRuleRequest(alert: AlertRuleResponse) {
        if (alert.vehicleId == vehicleId) {
            // create AlertRuleRequest, if it is already active we're
            // updating that alert, otherwise it is new
            val alertRequest = AlertRuleRequest(alert)

            // A disabled server rule starts with no types, so every channel check treats it as
            // off.
            if (!alertRequest.enabled!!) {
                alertRequest.alertTypeValues = ArrayList()
            }

            alertRequest.createAlert = false
            alertRequest.updateAlert = false
            alertRequest.vehicleId = vehicleId

            val existingAlert = getAlertRuleRequest(alertRequest.type!!)
            if (existingAlert != null) {
                if (existingAlert.alertId > alertRequest.alertId) {

                    if (alertRequest.enabled!!)
                        disableAlert(alertRequest)
                } else if (existingAlert.alertId > 0 && existingAlert.alertId < alertRequest.alertId) {
                    if (existingAlert.enabled!!) {
                        disableAlert(existingAlert)
                        when {
                            alert.type.equals("maintenance_mileage_interval", true) -> if (!alert.enabled!!) alertRequest.parameters = null
                            alert.type.equals("maintenance_due_date", true) -> if (!alert.enabled!!) alertRequest.parameters = null
                        }
                        updateAlertRuleRequest(alertRequest.type!!, alertRequest)
                    } else
                        updateAlertRuleRequest(alertRequest.type!!, alertRequest)
                } else
                    updateAlertRuleRequest(alertRequest.type!!, alertRequest)
            } else {
                when {
                    alert.type.equals("maintenance_mileage_interval", true) -> if (!alert.enabled!!) alertRequest.parameters = null
                    alert.type.equals("maintenance_due_date", true)  -> if (!alert.enabled!!) alertRequest.parameters = null
                }
                updateAlertRuleRequest(alertRequest.type!!, alertRequest)
            }

            if (alert.parameters != null) {
                alertRequest.parameters = alert.parameters
            }
        }
    }

    /**
     * Keeps the rule with the highest id for each key. The >= test means a rule with the same id
     * replaces the cached copy.
     */
    private fun addAppAlertRule(alert: AlertRuleResponse) {
        val cachedAlert = appAlertRules[alert.key]
        // since we only have one alert instance per type
        // we need to update the one which is the latest one
        if (cachedAlert != null) {
            if (alert.id!! >= cachedAlert.id!!)
                appAlertRules[alert.key] = alert
        } else
            appAlertRules[alert.key] = alert
    }

    private fun getAlertRuleRequest(alertName: String): AlertRuleRequest? {
        return alertRuleRequests[AlertRuleResponse.Key(alertName)]
    }

    /**
     * Copies only the map. The request objects are shared, so changes the task makes to them are
     * also seen in alertRuleRequests.
     */
    private fun getAlertRuleRequests(vararg alertNames: String): MutableMap<AlertRuleResponse.Key, AlertRuleRequest> {
        val map = alertRuleRequests.filterKeys { key: AlertRuleResponse.Key -> alertNames.contains(key.name) }
        return map.toMutableMap()
    }

    private fun removeAlertRuleRequest(alertName: String) {
        alertRuleRequests.remove(AlertRuleResponse.Key(alertName))
    }

    /**
     * Shares its name with the checking overload above, but this one only stores the request under
     * its name.
     */
    private fun updateAlertRuleRequest(alertName: String, alertRuleRequest: AlertRuleRequest) {
        alertRuleRequests[AlertRuleResponse.Key(alertName)] = alertRuleRequest
    }

    /**
     * Matches without regard to case. Both battery names map to "Low Battery", and any unknown
     * type gives "OTHER".
     */
    fun getReadableAlertType(alertType: String): String {
        return when {
            alertType.equals("towing_detection", true) -> "Towing"
            alertType.equals("theft_alarm", true) -> "Alarm Alert"
            alertType.equals("battery_state", true) ||
            alertType.equals("low_battery", true) -> "Low Battery"
            alertType.equals("backup_low_battery", true) -> "Backup Battery Low"
            alertType.equals("curfew", true) -> "Curfew"
            alertType.equals("engine_idle", true) -> "Engine Idle"
            alertType.equals("ignition", true) -> "Engine Monitor"
            alertType.equals("maintenance_due_date", true) -> "Maintenance Due Date"
            alertType.equals("maintenance_mileage_interval", true) -> "Maintenance Interval"
            alertType.equals("remote_start_event", true) -> "Remote Start"
            alertType.equals("remote_start_fail", true) -> "Remote Start Fail"
            alertType.equals("speed_limit", true) -> "Speed Limit"
            alertType.equals("car_call", true) -> "CAR CALL"
            alertType.equals("dtc", true) -> "DTC"
            alertType.equals("pic_arm_trigger", true) -> "PIC ARM"
            alertType.equals("pic_disarm_trigger", true) -> "PIC DISARM"
            alertType.equals("pic_starter_kill_trigger", true) -> "PIC STARTER"
            alertType.equals("power_up_gps_locked", true) -> "GPS LOCK"
            alertType.equals("remote_start_turbo", true) -> "TURBO"
            alertType.equals("cloud_storage_warning", true) -> "Cloud Storage"
            alertType.equals("cellular_usage_warning", true) -> "Data Usage"
            else -> "OTHER"
        }
    }

    //removes the local request when the loaded list has no alert with this name
    private fun deleteAlertIfItIsAlreadyInLocalList(alertRuleResponses: List<AlertRuleResponse>, alertNameToDelete: String) {
        // The name is matched against loaded types without regard to case, but the local entry is
        // found by exact key.
        val alertRule = alertRuleResponses.find { alert ->
            alert.type.equals(alertNameToDelete, true)
        }
        val localAlertCopy = alertRuleRequests.filterKeys { key: AlertRuleResponse.Key ->
            key == AlertRuleResponse.Key(alertNameToDelete)
        }
        if (alertRule == null && localAlertCopy.isNotEmpty()) {
            removeAlertRuleRequest(alertNameToDelete)
        }
    }

    /**
     * Acts only on AlertRuleListResponse bodies, so other replies, such as those to disableAlert,
     * are ignored. The next page is requested before the current one is merged. A next value that
     * is null, the text "null", or empty ends paging.
     */
    override fun apiResponse(resp: Response<*>) {
        if (resp.body() != null) when (resp.body()) {
            is AlertRuleListResponse -> {
                val alertResult = resp.body() as AlertRuleListResponse

                if (alertResult.next != null && !alertResult.next.equals("null", true) && alertResult.next!!.isNotEmpty()) {
                    alertRulesLoadingOffset += ALERT_REQUEST_OFFSET
                    val getAlerts = ApiService.create(ApiService.ApiGetAlertRules::class.java)
                    val getParams = QueryGetAlertRuleParameters(ALERT_REQUEST_LIMIT,
                            alertRulesLoadingOffset,
                            vehicleId.toString())
                    val task = ApiCallTask(getAlerts, this, null, getParams, null, null, null)
                    task.execute()
                }

                // Each page goes into both the shared cache and the working map. Geofence rules
                // are left out of both.
                alertResult.results.forEach { alert ->
                    if (!alert.type.equals("geofences", true)) {
                        if (alert.type.equals("maintenance_mileage_interval", true) && alert.parameters!!.isInKm == null) {
                            alert.parameters!!.isInKm = false
                        }
                        addAppAlertRule(alert)
                        createAlertRuleRequest(alert)
                    }
                }

                // Runs after the last page is merged, so a rule on any loaded page is kept.
                loadedAlertRules.addAll(alertResult.results)
                // Pruning runs only on the last page, against every rule collected during this
                // load.
                if (alertResult.next == null || alertResult.next.equals("null", true) || alertResult.next!!.isEmpty()) {
                    deleteAlertIfItIsAlreadyInLocalList(loadedAlertRules, "cloud_storage_warning")
                    deleteAlertIfItIsAlreadyInLocalList(loadedAlertRules, "cellular_usage_warning")
                }

                // Runs once per page, so a multi-page load calls alertRulesLoaded several times.
                alertResultListener.alertRulesLoaded(updateAlertSwitches())
            }
        }
    }

    /**
     * Called for each saved rule. For the mileage rule it resets vehicle.startingMileage to the
     * current mileage, so milesSinceStartOfAlert starts again from 0. It also makes sure the rule
     * has parameters with isInKm set before the rule is cached and mapped.
     */
    override fun updateSuccessfulAlertResponse(alert: AlertRuleResponse?) {
        if (alert != null && alert.type != null) {
            if (alert.type.equals("maintenance_mileage_interval", true)) {
                //set starting mileage for vehicle
                if (vehicle.lastKnownState != null && vehicle.lastKnownState!!.mileage != null)
                    vehicle.startingMileage = vehicle.lastKnownState!!.mileage!!.toFloat()
                //update isInKm parameter if it is null
                if (alert.parameters == null) {
                    alert.parameters = AlertRuleParametersRequest()
                    alert.parameters!!.isInKm = false
                } else if (alert.parameters!!.isInKm == null) {
                    alert.parameters!!.isInKm = false
                }
            }
            addAppAlertRule(alert)
            createAlertRuleRequest(alert)
        }
    }

    /**
     * Only when the result text is non-empty are saved requests with a positive alertId written
     * back into the map. The snapshot is rebuilt and reported in every case.
     */
    override fun postAlertCreateTaskExecute(alerts: Map<AlertRuleResponse.Key, AlertRuleRequest>, result: String, alertType: String) {
        if (result.isNotEmpty()) {
            alerts.filter { it.value.alertId > 0 }.forEach { updateAlertRuleRequest(it.key.name, it.value) }
        }
        alertResultListener.postAlertCreateTaskResult(updateAlertSwitches(), alertType, result)
    }

    /**
     * Passed unchanged to the listener. This covers failures of the list requests and of
     * disableAlert.
     */
    override fun apiFailure(api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?,
                            url: Any?, failureCode: String) {
        alertResultListener.apiFailure(api, pathParams, queryParams, body, contentType, url, failureCode)
    }

    /**
     * Passed unchanged to the listener with the raw response, which may be null.
     */
    override fun apiFailureWithDetail(resp: Response<*>?, detail: String) {
        alertResultListener.apiFailureWithDetail(resp, detail)
    }
}
