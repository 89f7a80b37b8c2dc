/*
 * Contract for pushing an updated vehicle response into an app-level cache.
 */
package com.calvabex.droneapp

import com.calvabex.droneapp.models.VehicleResponse

interface AppCacheManager {
    fun updateVehicleCache(vehicle: VehicleResponse)
}
