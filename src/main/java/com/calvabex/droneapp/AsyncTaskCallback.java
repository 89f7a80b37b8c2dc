package com.calvabex.droneapp;

import retrofit2.Response;

/**
 * Receives the outcome of an ApiCallTask on the main thread.
 */
public interface AsyncTaskCallback {
    void apiResponse(Response response);

    /**
     * The request arguments come back only for FAILED_NO_INTERNET from an ApiCallTask, so the
     * caller can retry them.
     */
    void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url,
                    String failureCode);

    void apiFailureWithDetail(Response response, String detail);
}
