/*
 * Stores one Integer vehicle_id passed at construction; getVehicle_id reads it and setVehicleId
 * overwrites it, with no range or null checks.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetVehiclePathParameters {

  private Integer vehicle_id;


    public GetVehiclePathParameters(Integer vehicle_id){this.vehicle_id = vehicle_id;}

    public Integer getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicleId(Integer vehicle_id) {
        this.vehicle_id = vehicle_id;
    }
}
