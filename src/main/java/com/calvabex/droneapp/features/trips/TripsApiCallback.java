/*
 * Implements AsyncTaskCallback while carrying a VehicleResponse that is set at construction and
 * can be read or replaced later; its three callback methods have empty bodies, so a response or
 * failure delivered to it causes no action here.
 */
package com.calvabex.droneapp.features.trips;

import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.models.VehicleResponse;

import retrofit2.Response;

public class TripsApiCallback implements AsyncTaskCallback {
    private VehicleResponse vehicle;

    public TripsApiCallback(VehicleResponse vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public void apiResponse(Response response) {

    }

    @Override
    public void apiFailureWithDetail(Response response, String detail) {

    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {

    }

    public VehicleResponse getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleResponse vehicle) {
        this.vehicle = vehicle;
    }
}
