/*
 * Wraps one user id as a boxed Integer, so it may be null.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetUserTokensQueryParameters {

    private Integer userId;

    public GetUserTokensQueryParameters(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserId() {
        return userId;
    }
}
