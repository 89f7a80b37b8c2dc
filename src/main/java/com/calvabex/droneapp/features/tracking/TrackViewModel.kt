/*
 * Keeps the latest outage and maintenance incident lists, but only while they apply to the
 * application's vehicles, so callers can check one vehicle at a time. initialize starts two
 * collectors in viewModelScope, which are cancelled when the ViewModel is cleared. The check
 * methods read whatever list was last posted.
 */
package com.calvabex.droneapp.features.tracking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.core.OutageStatusManager
import com.calvabex.droneapp.models.Incidents
import com.calvabex.droneapp.models.VehicleResponse
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class TrackViewModel : ViewModel() {

    var app : WeakReference<DroneMobileApplication> = WeakReference(null)
    private val outages = MutableLiveData<List<Incidents>>(emptyList())
    private val maintenance = MutableLiveData<List<Incidents>>(emptyList())

    fun initialize(outageStatusManager: OutageStatusManager,app:DroneMobileApplication) {
        this.app = WeakReference(app)
        viewModelScope.launch {
            // Each emission re-reads app.vehicles from the passed application and keeps the whole
            // list only when the vehicles check returns true; otherwise an empty list replaces it.
            outageStatusManager.outages.collect { outagesList ->
                if (OutageStatusManager.isOutageInProgressForVehicles(app.vehicles,outagesList))
                    outages.postValue(outagesList)
                else
                    outages.postValue(listOf())
            }
        }

        viewModelScope.launch {
            outageStatusManager.activeMaintenance.collect { maintenanceList ->
                if (OutageStatusManager.isMaintenanceInProgressForVehicles(app.vehicles,maintenanceList))
                    maintenance.postValue(maintenanceList)
                else
                    maintenance.postValue(listOf())
            }

        }
    }

    /**
     * Before initialize or the first emission, this checks against an empty list. postValue
     * applies on the main thread later, so a query right after an emission may still see the prior
     * list.
     */
    fun isOutageInProgress(vehicle: VehicleResponse): Boolean {
        return OutageStatusManager.isOutageInProgressForVehicle(vehicle, outages.value ?: emptyList())
    }

    fun isMaintenanceInProgress(vehicle: VehicleResponse): Boolean {
        return OutageStatusManager.isMaintenanceInProgressForVehicle(vehicle, maintenance.value ?: emptyList())
    }
}
