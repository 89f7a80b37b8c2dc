/*
 * Returns a lambda that looks a vehicle up by key on each call, with no fallback to the selected
 * vehicle.
 */
package com.calvabex.droneapp.features.activity.feed

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.models.VehicleResponse

fun vehicleByKeyNonNull(application: DroneMobileApplication): (String) -> VehicleResponse =
    { key ->
        application.getVehicleByDeviceKey(key)
    }
