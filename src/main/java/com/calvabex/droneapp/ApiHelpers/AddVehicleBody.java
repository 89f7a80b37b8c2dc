/*
 * Holds one VehicleAddRequest passed in at construction; the getter returns the same reference the
 * setter last stored, with no copy or null check.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.VehicleAddRequest;

public class AddVehicleBody {

    private VehicleAddRequest addVehicleBody;

    public AddVehicleBody(VehicleAddRequest addVehicleBody){
        this.addVehicleBody = addVehicleBody;
    }

    public VehicleAddRequest getAddVehicleBody() {
        return addVehicleBody;
    }

    public void setAddVehicleBody(VehicleAddRequest addVehicleBody) {
        this.addVehicleBody = addVehicleBody;
    }
}
