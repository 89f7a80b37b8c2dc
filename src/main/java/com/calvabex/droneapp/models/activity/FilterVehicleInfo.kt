/*
 * Carries the vehicle fields a filter needs, built from a vehicle response, with identity taken
 * from the id alone.
 */
package com.calvabex.droneapp.models.activity

import com.calvabex.droneapp.models.VehicleResponse

data class FilterVehicleInfo(
    val id: Int,
    val deviceKey: String,
    val vehicleName: String,
    val isCloudMediaSupported: Boolean,
    val hasCam2: Boolean
) {

    /**
     * Takes the response's integer id and maps its cloud-media and rear-camera checks onto the two
     * flags.
     */
    constructor(vehicleResponse: VehicleResponse) : this(
        vehicleResponse.idAsInt,
        vehicleResponse.deviceKey,
        vehicleResponse.vehicleName,
        vehicleResponse.canShowXCCloudMedia(),
        vehicleResponse.hasRearCamera()
    )

    /**
     * Only the id is compared, so a renamed vehicle still matches an earlier selection. hashCode
     * returns the id to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterVehicleInfo) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

}
