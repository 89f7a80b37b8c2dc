/*
 * Keeps one Integer in a field named id; the constructor and accessors call it userInformationId,
 * but all of them read or write that single field.
 */
package com.calvabex.droneapp.ApiHelpers;

public class UserInformationPathParameters {

    private Integer id;

    public UserInformationPathParameters(Integer userInformationId){this.id = userInformationId;}

    public Integer getUserInformationId() {
        return id;
    }

    public void setUserInformationId(Integer userInformationId) {
        this.id = userInformationId;
    }
}
