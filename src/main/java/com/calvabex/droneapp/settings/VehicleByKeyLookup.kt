/*
 * Looks up a vehicle by device key; !! throws NullPointerException when the application returns no
 * vehicle.
 */
package com.calvabex.droneapp.settings

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.models.VehicleResponse

class VehicleByKeyLookup(private val app: DroneMobileApplication) :
    Function1<String, VehicleResponse> {
    override operator fun invoke(key: String): VehicleResponse {
        return app.getVehicleByDeviceKey(key)!!
    }
}
