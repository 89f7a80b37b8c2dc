/*
 * Stores a String-to-String map by reference; the constructor and setter keep the caller's own
 * map, so later edits to it show through getVehicleBody.
 */
package com.calvabex.droneapp.ApiHelpers;

import java.util.Map;

public class UpdateVehicleBody {

    private Map<String,String> vehicleBody;


    public UpdateVehicleBody (Map<String,String> vehicleBody){
        this.vehicleBody = vehicleBody;
    }

    public Map<String, String> getVehicleBody() {
        return vehicleBody;
    }

    public void setVehicleBody(Map<String, String> vehicleBody) {
        this.vehicleBody = vehicleBody;
    }
}
