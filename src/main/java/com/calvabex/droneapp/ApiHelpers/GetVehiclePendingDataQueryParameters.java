/*
 * Holds one subscriber id as a boxed Integer, which can be null, fixed at construction.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetVehiclePendingDataQueryParameters {

    private Integer subscriberId;

    public GetVehiclePendingDataQueryParameters(Integer subscriberId) {
        this.subscriberId = subscriberId;
    }

    public Integer getSubscriberId() {
        return subscriberId;
    }
}
