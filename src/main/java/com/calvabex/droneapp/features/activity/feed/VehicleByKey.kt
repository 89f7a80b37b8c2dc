/*
 * Builds lambdas that look vehicles up on each call: one takes a key and may yield null, the other
 * fixes a key and falls back to the selected vehicle.
 */
package com.calvabex.droneapp.features.activity.feed

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.models.VehicleResponse

fun vehicleByKey(application: DroneMobileApplication): (String) -> VehicleResponse? = { key ->
    application.getVehicleByDeviceKey(key)
}

fun vehicleByDeviceKey(application: DroneMobileApplication, deviceKey: String?): () -> VehicleResponse = {
    application.getVehicleByDeviceKey(deviceKey) ?: application.selectedVehicle
}
