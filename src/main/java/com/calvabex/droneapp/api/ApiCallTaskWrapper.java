/*
 * Callback pair through which send-command results reach the caller, per vehicle.
 */
package com.calvabex.droneapp.api;

import retrofit2.Response;

public interface ApiCallTaskWrapper {
    void onSendCommandApiComplete(Response response, int vehicleId);
    void onSendCommandApiFailed(ApiErrorCodes errorCode, int vehicleId);
}
