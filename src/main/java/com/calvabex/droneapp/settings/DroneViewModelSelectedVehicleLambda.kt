/*
 * Supplies a vehicle on demand: the one found for the stored device key, or the application's
 * selected vehicle when that lookup returns null.
 */
package com.calvabex.droneapp.settings

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.models.VehicleResponse

class DroneViewModelSelectedVehicleLambda(
    private val app: DroneMobileApplication,
    private val deviceKey: String?
) : Function0<VehicleResponse> {
    override operator fun invoke(): VehicleResponse {
        var vehicle: VehicleResponse? = app.getVehicleByDeviceKey(deviceKey)
        if (vehicle == null) {
            vehicle = app.selectedVehicle
        }
        return vehicle
    }
}
