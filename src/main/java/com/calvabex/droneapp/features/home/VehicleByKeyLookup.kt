/*
 * Wraps the application's device-key lookup as a function value, passing its result through
 * unchanged, including null.
 */
package com.calvabex.droneapp.features.home

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.models.VehicleResponse

private class VehicleByKeyLookup(private val app: DroneMobileApplication) : (String) -> VehicleResponse? {
    override fun invoke(key: String): VehicleResponse? = app.getVehicleByDeviceKey(key)
}
