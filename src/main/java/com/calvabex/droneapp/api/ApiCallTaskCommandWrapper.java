/*
 * Sends one command request as soon as it is constructed and relays the result to an
 * ApiCallTaskWrapper, tagging every callback with the vehicle id given at construction. A
 * successful response is passed through unchanged, while failures are reduced to an ApiErrorCodes
 * value so the caller need not parse error bodies.
 */
package com.calvabex.droneapp.api;

import com.calvabex.droneapp.ApiHelpers.SendCommandBody;
import com.calvabex.droneapp.AsyncTaskCallback;

import retrofit2.Response;

public class ApiCallTaskCommandWrapper implements AsyncTaskCallback {

    private ApiCallTask apiCall;
    private int vehicleId;
    private ApiCallTaskWrapper caller;

    public ApiCallTaskCommandWrapper(ApiCallTaskWrapper caller,
                                     Object apiService,
                                     SendCommandBody sendCommandBody,
                                     int vehicleId) {
        this.vehicleId = vehicleId;
        this.caller = caller;
        // The task runs from within the constructor, with this object as its callback, so creating
        // the wrapper is what sends the request; only the command body is supplied.
        new ApiCallTask(apiService,
                this,
                null,
                null,
                sendCommandBody,
                null,
                null).execute();
    }

    @Override
    public void apiResponse(Response response) {
        caller.onSendCommandApiComplete(response, vehicleId);
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
        // This message, compared ignoring case, is reported as USER_NOT_AUTHORIZED. Any other failure
        // body is reported as DEVICE_NOT_RESPONDING.
        if (failureCode.equalsIgnoreCase("incorrect authentication credentials.")) {
            caller.onSendCommandApiFailed(ApiErrorCodes.USER_NOT_AUTHORIZED, vehicleId);
        } else {
            caller.onSendCommandApiFailed(ApiErrorCodes.DEVICE_NOT_RESPONDING, vehicleId);
        }
    }

    @Override
    public void apiFailureWithDetail(Response response, String detail) {
        // Detailed failures are not inspected: any response or detail maps to
        // DEVICE_NOT_RESPONDING.
        caller.onSendCommandApiFailed(ApiErrorCodes.DEVICE_NOT_RESPONDING, vehicleId);
    }
}
