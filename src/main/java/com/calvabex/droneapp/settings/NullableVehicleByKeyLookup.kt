/*
 * Looks up a vehicle by device key through the application and returns null when no vehicle
 * matches.
 */
package com.calvabex.droneapp.settings

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.models.VehicleResponse

class NullableVehicleByKeyLookup(private val app: DroneMobileApplication) :
    Function1<String, VehicleResponse?> {
    override operator fun invoke(key: String): VehicleResponse? {
        return app.getVehicleByDeviceKey(key)
    }
}
