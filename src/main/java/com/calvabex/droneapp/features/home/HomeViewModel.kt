/*
 * Feeds the home screen by collecting outage, maintenance and promo flows from the application's
 * managers into LiveData and answering per-vehicle service-interruption questions from those
 * cached lists. The outage and maintenance collectors keep a list only when it affects one of the
 * app's vehicles and otherwise post an empty list, so the query methods return false until a
 * matching emission has been applied. For XC vehicles, cellular usage is mapped to a warning tier
 * and compared with per-vehicle state in preferences to decide whether to emit a warning. The
 * companion Factory builds the instance from the application object.
 */
package com.calvabex.droneapp.features.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.gson.Gson
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.core.OutageStatusManager
import com.calvabex.droneapp.core.PromoManager
import com.calvabex.droneapp.models.DataUsageWarningState
import com.calvabex.droneapp.models.Incidents
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.promo.domain.PromoItem
import kotlinx.coroutines.launch
import kotlin.math.nextDown

class HomeViewModel(
    private val app: DroneMobileApplication,
    private val prefs: AppPreferencesKt,
    private val promoManager: PromoManager
) : ViewModel() {

    /**
     * Copied from the application at start-up and shared by the outage and active-maintenance
     * collectors; whichever of them first sees a matching emission consumes it.
     */
    private var showOutageOrMaintenanceDetailsWhenLoadingHome = false

    private val _promos: MutableLiveData<List<PromoItem>> = MutableLiveData(listOf())
    @JvmField val promos: LiveData<List<PromoItem>> = _promos

    private val _outages = MutableLiveData<List<Incidents>>(listOf())
    @JvmField val outages: LiveData<List<Incidents>> = _outages

    private val _upcomingMaintenance = MutableLiveData<List<Incidents>>(listOf())
    @JvmField val upcomingMaintenance: LiveData<List<Incidents>> = _upcomingMaintenance

    private val _activeMaintenance = MutableLiveData<List<Incidents>>(listOf())
    @JvmField val activeMaintenance: LiveData<List<Incidents>> = _activeMaintenance

    private val _showOutageOrMaintenanceDetails = SingleMutableLiveData<Boolean>()
    @JvmField val showOutageOrMaintenanceDetails: LiveData<Boolean> = _showOutageOrMaintenanceDetails

    private val _dataUsageWarning: SingleMutableLiveData<DataUsageWarning?> =
        SingleMutableLiveData()
    @JvmField val dataUsageWarning: LiveData<DataUsageWarning?> =
        _dataUsageWarning

    private val _showCloudStorageUsageWarning = SingleMutableLiveData<Boolean>()
    @JvmField val showCloudStorageUsageWarning: LiveData<Boolean> = _showCloudStorageUsageWarning

    private val _showLiveStreamSavedDialog = SingleMutableLiveData<Boolean>()
    @JvmField val showLiveStreamSavedDialog: LiveData<Boolean> = _showLiveStreamSavedDialog

    init {
        app.outageStatusManager.also {
            initializeOutageStatusListeners(it)
        }
    }

    fun initializeOutageStatusListeners(outageStatusManager: OutageStatusManager) {
        // Reading the application's flag and then clearing it means a later call, including one
        // from another instance, reads false and will not open the details again.
        showOutageOrMaintenanceDetailsWhenLoadingHome = app.showOutageOrMaintenanceDetailsWhenLoadingHome
        app.showOutageOrMaintenanceDetailsWhenLoadingHome = false

        // postValue hands the update to the main thread later, so a read of outages.value straight
        // after an emission may still return the previous list.
        viewModelScope.launch {
            outageStatusManager.outages.collect { outages ->
                if (OutageStatusManager.isOutageInProgressForVehicles(app.vehicles, outages)) {
                    _outages.postValue(outages)

                    // Open the details only once; the flag is cleared afterwards
                    if (showOutageOrMaintenanceDetailsWhenLoadingHome) {
                        // The flag is cleared before posting so that the active-maintenance
                        // collector, which checks the same flag, does not request the details a
                        // second time.
                        showOutageOrMaintenanceDetailsWhenLoadingHome = false
                        _showOutageOrMaintenanceDetails.postValue(true)
                    }
                } else {
                    // An empty list rather than the raw emission keeps isOutageInProgress false
                    // for every vehicle when no outage touches the app's vehicles.
                    _outages.postValue(listOf())
                }
            }
        }

        viewModelScope.launch {
            outageStatusManager.upcomingMaintenance.collect { upcomingMaintenance ->
                if (OutageStatusManager.isUpcomingMaintenanceForVehicles(
                        app.vehicles,
                        upcomingMaintenance
                    )
                ) {
                    _upcomingMaintenance.postValue(upcomingMaintenance)
                } else {
                    _upcomingMaintenance.postValue(listOf())
                }
            }
        }

        viewModelScope.launch {
            outageStatusManager.activeMaintenance.collect { maintenance ->
                if (OutageStatusManager.isMaintenanceInProgressForVehicles(
                        app.vehicles,
                        maintenance
                    )
                ) {
                    _activeMaintenance.postValue(maintenance)

                    // Open the details only once; the flag is cleared afterwards
                    if (showOutageOrMaintenanceDetailsWhenLoadingHome) {
                        showOutageOrMaintenanceDetailsWhenLoadingHome = false
                        _showOutageOrMaintenanceDetails.postValue(true)
                    }
                } else {
                    _activeMaintenance.postValue(listOf())
                }
            }
        }

        // Unlike the incident collectors, promos are assigned with value and are not filtered
        // here.
        val promos = promoManager.promos
        viewModelScope.launch {
            promos.collect {
                _promos.value = it
            }
        }
    }

    /**
     * A null vehicle yields false without consulting either list.
     */
    fun isServiceInterruption(selectedVehicle: VehicleResponse?): Boolean {
        return selectedVehicle != null && (isOutageInProgress(selectedVehicle) || isMaintenanceInProgress(
            selectedVehicle
        ))
    }

    /**
     * Reads the cached LiveData rather than the manager, so the result reflects only emissions
     * already delivered; an unset value counts as an empty list.
     */
    fun isOutageInProgress(vehicle: VehicleResponse?): Boolean {
        return vehicle?.let { vehicle ->
            OutageStatusManager.isOutageInProgressForVehicle(
                vehicle, outages.value ?: listOf()
            )
        } ?: false
    }

    fun isMaintenanceInProgress(vehicle: VehicleResponse?): Boolean {
        return vehicle?.let { vehicle ->
            OutageStatusManager.isMaintenanceInProgressForVehicle(
                vehicle, activeMaintenance.value ?: listOf()
            )
        } ?: false
    }

    fun isUpcomingMaintenance(vehicle: VehicleResponse?): Boolean {
        return vehicle?.let { vehicle ->
            OutageStatusManager.isUpcomingMaintenanceForVehicle(
                vehicle, upcomingMaintenance.value ?: listOf()
            )
        } ?: false
    }

    fun getPromos() {
        viewModelScope.launch {
            promoManager.getPromos()
        }
    }

    fun addPromoToHiddenList(promoItem: PromoItem) {
        viewModelScope.launch {
            promoManager.addPromoToHiddenList(promoItem.id)
        }
    }

    fun addPromoToInteractedList(promoItem: PromoItem) {
        viewModelScope.launch {
            promoManager.addPromoToInteractedList(promoItem.id)
        }
    }

    /**
     * A missing usage at any level counts as 0.0, so the result is false; for example, 100.0 emits
     * true and 99.9 emits false. For non-XC or null vehicles nothing is emitted, and the previous
     * value stays.
     */
    fun checkXCCloudStorageUsage(vehicle: VehicleResponse?) {
        if (vehicle != null && vehicle.isXC) {
            _showCloudStorageUsageWarning.value =
                (vehicle.pricingPlan?.planAddOnUsage?.mediaBucketUsagePercentage ?: 0.0) >= 100.0
        }
    }

    fun checkXCDataUsage(vehicle: VehicleResponse?) {
        if (vehicle != null && vehicle.isXC) {
            // If the plan, its add-on usage or the percentage is null, the elvis branch after this
            // block clears the stored state and the warning, the same as usage below 50.
            vehicle.pricingPlan?.planAddOnUsage?.cellularPercentageUsed?.let { percentUsed ->
                val dataUsageWarningState = prefs.getXCDataUsageWarningState(
                    getPrefKeyForXCDataUsageWarning(vehicle.id!!)
                )

                val fiftyPercentWarning = DataUsageWarning(
                    vehicle.id!!,
                    vehicle.vehicleName!!,
                    DataUsageWarningPercentage.FIFTY,
                    true,
                    R.drawable.ic_notification_exclamation
                )

                val seventyFivePercentWarning = DataUsageWarning(
                    vehicle.id!!,
                    vehicle.vehicleName!!,
                    DataUsageWarningPercentage.SEVENTY_FIVE,
                    true,
                    R.drawable.ic_notification_exclamation
                )

                val ninetyPercentWarning = DataUsageWarning(
                    vehicle.id!!,
                    vehicle.vehicleName!!,
                    DataUsageWarningPercentage.NINETY,
                    true,
                    R.drawable.ic_notification_exclamation
                )

                // Unlike the three lower tiers, this one passes false as the fourth argument and
                // uses the alert icon.
                val hundredPercentWarning = DataUsageWarning(
                    vehicle.id!!,
                    vehicle.vehicleName!!,
                    DataUsageWarningPercentage.ONE_HUNDRED,
                    false,
                    R.drawable.ic_alert
                )

                // nextDown makes each tier half-open. For example, 74.99 falls in the fifty tier,
                // 75.0 in the seventy-five tier, and 100.0 or more in the hundred tier. Values
                // under 50, negatives and NaN reach the else branch.
                when (percentUsed) {
                    in 50.00..75.00.nextDown() -> {
                        shouldShowDataUsageWarning(dataUsageWarningState, fiftyPercentWarning)
                    }
                    in 75.00..90.00.nextDown() -> {
                        shouldShowDataUsageWarning(dataUsageWarningState, seventyFivePercentWarning)
                    }
                    in 90.00..100.00.nextDown() -> {
                        shouldShowDataUsageWarning(dataUsageWarningState, ninetyPercentWarning)
                    }
                    in 100.00..Double.MAX_VALUE -> {
                        shouldShowDataUsageWarning(dataUsageWarningState, hundredPercentWarning)
                    }
                    else -> {
                        // Erasing the stored state below 50 means a later climb past 50 is treated
                        // as never seen and shows the warning again.
                        removeDataUsageWarning(getPrefKeyForXCDataUsageWarning(vehicle.id!!))
                    }
                }
            } ?: removeDataUsageWarning(getPrefKeyForXCDataUsageWarning(vehicle.id!!))
        }
    }

    /**
     * Records the tier the user dismissed, so the same tier stays hidden on later checks while a
     * different tier is shown again by shouldShowDataUsageWarning.
     */
    fun removeDataUsageWarning(dataUsageWarning: DataUsageWarning) {
        _dataUsageWarning.value = null
        prefs.setXCDataUsageWarningState(
            getPrefKeyForXCDataUsageWarning(dataUsageWarning.vehicleId), DataUsageWarningState(
                hasBeenShownAndClosed = true,
                percentage = dataUsageWarning.percentage
            )
        )
    }

    /**
     * Removes the stored state entirely instead of marking it closed, and hides any current
     * warning.
     */
    private fun removeDataUsageWarning(prefsKey: String) {
        prefs.setXCDataUsageWarningState(prefsKey, null)
        _dataUsageWarning.value = null
    }

    /**
     * Gives one preference entry per vehicle; for a vehicle id "abc" the key is
     * "data_usage_warning_abc".
     */
    private fun getPrefKeyForXCDataUsageWarning(vehicleId: String): String {
        return "data_usage_warning_$vehicleId"
    }

    /**
     * Shows the data usage warning for the current percent usage if [DataUsageWarningState.hasBeenShownAndClosed] is false.
     * If the stored pref is for a different percent usage, the new warning is shown.
     * @param dataUsageWarningState The current data usage warning preference.
     * @param dataUsageWarning The data usage warning to show.
     */
    private fun shouldShowDataUsageWarning(
        dataUsageWarningState: DataUsageWarningState?,
        dataUsageWarning: DataUsageWarning
    ) {
        // Traced cases: with no stored state, the warning is shown. With state (closed, FIFTY) and
        // a FIFTY warning, nothing is emitted, while SEVENTY_FIVE is shown. With state (not
        // closed, FIFTY) and a FIFTY warning, it is shown again. Nothing is persisted here; only
        // the public removeDataUsageWarning writes the closed state.
        if (dataUsageWarningState == null ||
            (!dataUsageWarningState.hasBeenShownAndClosed &&
                    dataUsageWarningState.percentage == dataUsageWarning.percentage) ||
            (dataUsageWarningState.percentage != dataUsageWarning.percentage)
        ) {
            _dataUsageWarning.value = dataUsageWarning
        }
    }

    fun setLTEStreamStopped(isStopped: Boolean) {
        if (isStopped && prefs.shouldShowLiveStreamSavedDialog()) {
            // Only true is ever emitted; a false argument, or a preference saying not to show the
            // dialog, leaves the LiveData untouched.
            _showLiveStreamSavedDialog.value = true
        }
    }

    companion object {
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Throws IllegalStateException if the creation extras carry no application, for
                // example when the provider was not given default extras.
                val application = checkNotNull(extras[APPLICATION_KEY])
                extras.createSavedStateHandle()
                // The cast throws ClassCastException unless the process's Application is
                // DroneMobileApplication.
                val droneApp = application as DroneMobileApplication
                // Each instance gets its own AppPreferencesKtImpl with a new Gson, while the promo
                // manager is the one held by the application.
                return HomeViewModel(
                    app = droneApp,
                    prefs = AppPreferencesKtImpl(
                        context = application,
                        gson = Gson()
                    ),
                    promoManager = droneApp.promoManager
                ) as T
            }
        }
    }
}
