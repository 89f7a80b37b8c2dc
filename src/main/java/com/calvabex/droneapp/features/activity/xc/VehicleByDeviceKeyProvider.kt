/*
 * Each call returns the vehicle found for the device key, or the application's selected vehicle
 * when that lookup returns null.
 */
package com.calvabex.droneapp.features.activity.xc

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.models.VehicleResponse

class VehicleByDeviceKeyProvider(
    private val app: DroneMobileApplication,
    private val deviceKey: String
) : () -> VehicleResponse {

    override fun invoke(): VehicleResponse =
        app.getVehicleByDeviceKey(deviceKey) ?: app.selectedVehicle
}
