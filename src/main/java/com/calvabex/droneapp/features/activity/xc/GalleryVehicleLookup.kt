/*
 * Resolves a vehicle on demand and repeats the lookup on each invoke. It returns the vehicle the
 * application finds for the device key, or else the application's selected vehicle.
 */
package com.calvabex.droneapp.features.activity.xc

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.models.VehicleResponse

class GalleryVehicleLookup(
    private val app: DroneMobileApplication,
    private val deviceKey: String?,
) : () -> VehicleResponse {
    override fun invoke(): VehicleResponse =
        app.getVehicleByDeviceKey(deviceKey) ?: app.selectedVehicle
}
