/*
 * Resolves a vehicle for the given device key when invoked, falling back to the application's
 * selected vehicle when the key lookup returns null.
 */
package com.calvabex.droneapp.settings

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.models.VehicleResponse

class NavGraphSelectedVehicleLambda(private val app: DroneMobileApplication, private val deviceKey: String?) :
    Function0<VehicleResponse> {
    override operator fun invoke(): VehicleResponse {
        var vehicle: VehicleResponse? = app.getVehicleByDeviceKey(deviceKey)
        if (vehicle == null) {
            vehicle = app.selectedVehicle
        }
        return vehicle
    }
}
