/*
 * Holds one token string, set by the constructor and exposed only through its getter.
 */
package com.calvabex.droneapp.ApiHelpers;

public class DeletePendingInviteQueryParameters {

    private String token;

    public DeletePendingInviteQueryParameters(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
