/*
 * Backs an onboarding screen where the user switches push alerts on or off for the selected
 * vehicle and saves the result. On creation it fetches the vehicle's alert rules, keeps only the
 * five supported types, and mirrors their enabled flags into the UI rows. Each toggle updates the
 * UI row and also queues a change: an update for a rule that was fetched, or a new create request
 * for a type that has none. Saving sends updates first, then creates. Reset restores the state
 * recorded at the last fetch or successful save.
 */
package com.calvabex.droneapp.features.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.repository.AlertRuleRepository
import com.calvabex.droneapp.exception.VehicleNotFoundException
import com.calvabex.droneapp.models.AlertRuleParametersRequest
import com.calvabex.droneapp.models.AlertRuleRequest
import com.calvabex.droneapp.models.AlertRuleResponse
import com.calvabex.droneapp.models.AlertType
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Response

import kotlin.math.round

import kotlinx.coroutines.launch

import timber.log.Timber

class AlertSetupFragmentViewModel(
    private val alertRuleRepository: AlertRuleRepository,
    private val selectedVehicle: VehicleResponse?,
) :
    ViewModel() {

    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    private val _error: SingleMutableLiveData<Throwable> = SingleMutableLiveData<Throwable>()
    val error: LiveData<Throwable>
        get() = _error

    private val _alertRulesSaved: SingleMutableLiveData<Boolean> = SingleMutableLiveData<Boolean>()
    val alertRulesSaved: LiveData<Boolean>
        get() = _alertRulesSaved

    /**
     * The five rows shown on screen. They all start disabled until the fetch copies the server's
     * flags onto them.
     */
    private val _uiAlertRules = MutableLiveData(listOf(
        UIAlertRule(enabled = false, type = "theft_alarm"),
        UIAlertRule(enabled = false, type = "low_battery"),
        UIAlertRule(enabled = false, type = "maintenance_mileage_interval"),
        UIAlertRule(enabled = false, type = "speed_limit"),
        UIAlertRule(enabled = false, type = "ignition")
    ))
    val uiAlertRules: LiveData<List<UIAlertRule>>
        get() = _uiAlertRules

    /**
     * Fetched rules whose type is not in this list are dropped, so unrelated rules never reach the
     * UI or the pending sets.
     */
    private val allowedAlertRules = listOf(
        "theft_alarm",
        "low_battery",
        "maintenance_mileage_interval",
        "speed_limit",
        "ignition"
    )

    /**
     * Fetched rules, with their enabled flags changed in place by toggles. The pending sets below
     * hold these same objects.
     */
    private val apiAlertRules = mutableListOf<AlertRuleResponse>()
    private val updateApiAlertRules = mutableSetOf<AlertRuleResponse>()
    private val createApiAlertRules = mutableSetOf<AlertRuleRequest>()
    /**
     * Keeps the latest create request for each type so an earlier one can be taken out of
     * createApiAlertRules.
     */
    private val createApiAlertRulesByType = mutableMapOf<String, AlertRuleRequest>()
    /**
     * Snapshot of each fetched type's enabled flag at the last fetch or successful save, used by
     * resetAlertRulesStates.
     */
    private val originalApiAlertRulesStates = mutableMapOf<String, Boolean>()

    init {
        getApiAlertRules()
    }

    /**
     * The pending change is recorded before the UI row is updated. Both are keyed only by the type
     * string.
     */
    fun handleOnAlertRuleCheckedChange(type: String, isChecked: Boolean) {
        updateEnabledStatusForApiAlertRules(type, isChecked)
        updateEnabledStatusForUIAlertRules(type, isChecked)
    }

    fun handleOnSaveClicked() {
        viewModelScope.launch {
            _isLoading.value = true
            // An empty pending set counts as success. Creates are still sent when updates fail, so
            // each call reports its own errors.
            val isUpdateSucceeded = if (updateApiAlertRules.isEmpty()) true else updateApiAlertRules()
            val isCreateSucceeded = if (createApiAlertRules.isEmpty()) true else createApiAlertRules()
            val isSucceeded = isUpdateSucceeded && isCreateSucceeded
            if (isSucceeded) {
                // The snapshot is refreshed only when both steps succeed, so a later reset goes
                // back to what was last saved.
                updateOriginalApiAlertRulesStates(apiAlertRules)
            }
            _alertRulesSaved.value = isSucceeded
            _isLoading.value = false
        }
    }

    /**
     * Does nothing while the snapshot is empty, for example after a failed fetch. Otherwise it
     * discards every pending change and puts the fetched rules back to their recorded flags.
     */
    fun resetAlertRulesStates() {
        if (originalApiAlertRulesStates.isNotEmpty()) {
            updateApiAlertRules.clear()
            createApiAlertRules.clear()
            createApiAlertRulesByType.clear()
            apiAlertRules.forEach { rule -> originalApiAlertRulesStates[rule.type]?.let { rule.enabled = it } }
            updateAlertItemsEnabledStatusBasedOnOriginalApiResponse()
        }
    }

    private fun getApiAlertRules() {
        viewModelScope.launch {
            _isLoading.value = true
            // Without a selected vehicle, the query is made with an empty id instead of failing
            // here.
            val vehicleId = selectedVehicle?.id ?: ""
            // The fetched list replaces apiAlertRules completely, and the snapshot is retaken from
            // it.
            when (val response = alertRuleRepository.getAlertRules(0, 100, vehicleId)) {
                is Response.Success -> {
                    val alertTypes = response.data.results.filter { allowedAlertRules.contains(it.type) }
                    apiAlertRules.clear()
                    apiAlertRules.addAll(alertTypes)
                    updateOriginalApiAlertRulesStates(alertTypes)
                    updateAlertItemsEnabledStatusBasedOnApiResponse()
                }
                is Response.Error -> {
                    Timber.e(response.exception)
                    _error.value = response.exception
                }
            }
            _isLoading.value = false
        }
    }

    private fun updateOriginalApiAlertRulesStates(alertRules: List<AlertRuleResponse>) {
        originalApiAlertRulesStates.clear()
        alertRules.forEach { rule ->
            val type = rule.type
            val enabled = rule.enabled
            originalApiAlertRulesStates[type] = enabled
        }
    }

    private fun updateAlertItemsEnabledStatusBasedOnApiResponse() {
        val updatedItems = mutableListOf<UIAlertRule>()
        // UI rows with no fetched rule of the same type keep their current flag here. The reset
        // variant below forces those rows to false.
        val items = uiAlertRules.value ?: return
        items.forEach { item ->
            val matchingItem = apiAlertRules.find { it.type == item.type }
            if (matchingItem != null) {
                updatedItems.add(item.copy(enabled = matchingItem.enabled))
            } else {
                updatedItems.add(item)
            }
        }
        _uiAlertRules.value = updatedItems
    }

    /**
     * Rebuilds the rows from the snapshot. A type with no recorded flag is shown as disabled.
     */
    private fun updateAlertItemsEnabledStatusBasedOnOriginalApiResponse() {
        val updatedItems = mutableListOf<UIAlertRule>()
        val items = uiAlertRules.value ?: return
        items.forEach { item ->
            val isEnabled = originalApiAlertRulesStates[item.type]
            if (isEnabled != null) {
                updatedItems.add(item.copy(enabled = isEnabled))
            } else {
                updatedItems.add(item.copy(enabled = false))
            }
        }
        _uiAlertRules.value = updatedItems
    }

    /**
     * A fetched rule is flipped in place and queued for update. Otherwise a create request is
     * built, and it may be null if no vehicle is selected or the type is unknown.
     */
    private fun updateEnabledStatusForApiAlertRules(type: String, isChecked: Boolean) {
        val apiItem = apiAlertRules.find { it.type == type }
        if (apiItem != null) {
            val index = apiAlertRules.indexOf(apiItem)
            if (index > -1) {
                apiItem.enabled = isChecked
                apiAlertRules[index] = apiItem
                updateApiAlertRules.add(apiItem)
            }
        } else {
            val alertRule = createAlertRuleRequest(type, isChecked)
            if (alertRule != null) {
                // put returns the request it replaced for this type, which is then removed from
                // the set. Switching speed_limit on and then off leaves a single request with
                // enabled = false.
                createApiAlertRulesByType.put(type, alertRule)?.let { createApiAlertRules.remove(it) }
                createApiAlertRules.add(alertRule)
            }
        }
    }

    private fun updateEnabledStatusForUIAlertRules(type: String, isChecked: Boolean) {
        // Works on a copy, so the LiveData always gets a new list. It is published even when the
        // type matched no row.
        val items = uiAlertRules.value?.toMutableList() ?: return
        val uiItem = items.find { it.type == type }
        if (uiItem != null) {
            val index = items.indexOf(uiItem)
            if (index > -1) {
                items[index] = uiItem.copy(enabled = isChecked)
            }
        }
        _uiAlertRules.value = items
    }

    /**
     * Requests run one after another. The set is cleared whatever the outcome, so failed updates
     * are not kept for another attempt, and all error messages are joined into one Exception.
     */
    private suspend fun updateApiAlertRules(): Boolean {
        val result = updateApiAlertRules.map { item ->
            alertRuleRepository.updateAlertRuleEnabledStatus(item.id, item.enabled)
        }
        updateApiAlertRules.clear()
        return if (result.any { it is Response.Error }) {
            var errorMessage = "Update alert rules failed:\n"
            result.forEach { response ->
                if (response is Response.Error) errorMessage += response.exception.message + "\n"
            }
            _error.value = Exception(errorMessage)
            false
        } else {
            true
        }
    }

    private suspend fun createApiAlertRules(): Boolean {
        val result = createApiAlertRules.map { item ->
            alertRuleRepository.createAlertRule(item)
        }
        createApiAlertRules.clear()
        createApiAlertRulesByType.clear()
        // If at least one create succeeded, the rules are fetched again so new ids and flags show
        // up. That fetch runs in its own coroutine and sets the loading flag itself.
        if (result.any { it !is Response.Error }) {
            getApiAlertRules()
        }
        // Like updateApiAlertRules, this returns false if any create failed, even when others
        // succeeded.
        return if (result.any { it is Response.Error }) {
            var errorMessage = "Create alert rules failed:\n"
            result.forEach { response ->
                if (response is Response.Error) errorMessage += response.exception.message + "\n"
            }
            _error.value = Exception(errorMessage)
            false
        } else {
            true
        }
    }

    private fun createAlertRuleRequest(type: String, enabled: Boolean): AlertRuleRequest? {
        // Without a selected vehicle, an error is posted and no request is built.
        selectedVehicle ?: run {
            _error.value = VehicleNotFoundException()
            return null
        }
        val vehicleId = selectedVehicle.id.toInt()
        // Unit choice comes from a stored preference string. Only the exact value "true" selects
        // imperial units.
        val isImperialUnits = AppPreferences.getInstance().getPreferenceString(117) == "true"
        // Hardware is classified from the device key. A key starting with "GG" is V2, a key
        // starting with a digit such as "7ABC" is X1, and anything else is V1.
        val cellularHardwareType = when {
            selectedVehicle.deviceKey.startsWith("GG") -> "V2"
            "^[0-9].*$".toRegex().matches(selectedVehicle.deviceKey) -> "X1"
            else -> "V1"
        }
        when (type) {
            "theft_alarm" -> {
                return AlertRuleRequest().apply {
                    setVehicleId(vehicleId)
                    setEnabled(enabled)
                    setType(type)
                    setAlertTypeValues(listOf(AlertType.PUSH.value))
                    setEmail(null)
                    setPhoneNumber(null)
                    setParameters(null)
                }
            }
            "ignition" -> {
                return AlertRuleRequest().apply {
                    setVehicleId(vehicleId)
                    setEnabled(enabled)
                    setType(type)
                    setAlertTypeValues(listOf(AlertType.PUSH.value))
                    setEmail(null)
                    setPhoneNumber(null)
                    setParameters(null)
                }
            }
            "speed_limit" -> {
                // The default limit is defined in mph. In metric mode it becomes round(80 ×
                // 1.60934) = 129 km/h.
                val imperialSpeedUnitValue = 80.0
                val metricSpeedUnitValue = convertMilesToKM(imperialSpeedUnitValue)
                val speedLimitValue = if (isImperialUnits) imperialSpeedUnitValue else metricSpeedUnitValue
                val speedUnits = if (isImperialUnits) "mph" else "kmh"
                val parameters = AlertRuleParametersRequest().apply {
                    setSpeedLimit(speedLimitValue)
                    setSpeedUnit(speedUnits)
                }
                return AlertRuleRequest().apply {
                    setType(type)
                    setAlertTypeValues(listOf(AlertType.PUSH.value))
                    setVehicleId(vehicleId)
                    setEnabled(enabled)
                    setParameters(parameters)
                }
            }
            "maintenance_mileage_interval" -> {
                // The default interval is 3000 miles. In metric mode it becomes 4828 km, and
                // setIsInKm records which unit was sent.
                val imperialMaintenanceUnitValue = 3000.0
                val metricMaintenanceUnitValue = convertMilesToKM(imperialMaintenanceUnitValue)
                val maintenanceValue = if (isImperialUnits) imperialMaintenanceUnitValue else metricMaintenanceUnitValue
                val parameters = AlertRuleParametersRequest().apply {
                    setMaintenanceMileageInterval(maintenanceValue.toFloat())
                    setIsInKm(!isImperialUnits)
                }
                return AlertRuleRequest().apply {
                    setType(type)
                    setAlertTypeValues(listOf(AlertType.PUSH.value))
                    setVehicleId(vehicleId)
                    setEnabled(enabled)
                    setParameters(parameters)
                }
            }
            "low_battery" -> {
                // V1 hardware gets a rule of type battery_state with no parameters. Other hardware
                // gets low_battery with an 11.7 threshold.
                return if (cellularHardwareType == "V1") {
                    AlertRuleRequest().apply {
                        setType("battery_state")
                        setAlertTypeValues(listOf(AlertType.PUSH.value))
                        setVehicleId(vehicleId)
                        setEnabled(enabled)
                    }
                } else {
                    val parameters = AlertRuleParametersRequest().apply {
                        setLowBatteryVoltage(11.7f)
                    }
                    return AlertRuleRequest().apply {
                        setType(type)
                        setAlertTypeValues(listOf(AlertType.PUSH.value))
                        setVehicleId(vehicleId)
                        setEnabled(enabled)
                        setParameters(parameters)
                    }
                }
            }
        }
        // Reached for any type not handled above. The caller then queues nothing.
        return null
    }

    @Suppress("SameParameterValue")
    private fun convertMilesToKM(miles: Double): Double {
        return round(miles * 1.60934f)
    }
}
