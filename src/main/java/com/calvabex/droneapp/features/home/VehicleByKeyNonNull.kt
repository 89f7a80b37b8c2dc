/*
 * Wraps the same device-key lookup as a function value whose declared result type is non-null,
 * unlike VehicleByKeyLookup.
 */
package com.calvabex.droneapp.features.home

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.models.VehicleResponse

private class VehicleByKeyNonNull(private val app: DroneMobileApplication) : (String) -> VehicleResponse {
    override fun invoke(key: String): VehicleResponse = app.getVehicleByDeviceKey(key)
}
