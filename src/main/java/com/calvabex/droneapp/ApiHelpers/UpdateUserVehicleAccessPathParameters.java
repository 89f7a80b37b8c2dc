/*
 * Holds one user id as a boxed Integer, fixed at construction, with a getter.
 */
package com.calvabex.droneapp.ApiHelpers;

public class UpdateUserVehicleAccessPathParameters {

    private Integer userId;

    public UpdateUserVehicleAccessPathParameters(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }
}
