/*
 * Resolves the vehicle for a device key and falls back to the application's selected vehicle when
 * the key finds nothing.
 */
package com.calvabex.droneapp.features.home

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.models.VehicleResponse

private class DroneVehicleProducer(private val app: DroneMobileApplication, private val deviceKey: String) : () -> VehicleResponse? {
    override fun invoke(): VehicleResponse? {
        // The result is null only when both the lookup and selectedVehicle are null.
        return app.getVehicleByDeviceKey(deviceKey) ?: app.selectedVehicle
    }
}
