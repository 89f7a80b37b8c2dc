/*
 * Holds one UserInviteResendRequest; getEmail returns that whole request object rather than a
 * string, and setInviteUserResendBody replaces it.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.UserInviteResendRequest;

public class InviteResendBody {


    private UserInviteResendRequest invite;

    public InviteResendBody(UserInviteResendRequest invite){
        this.invite = invite;
    }

    public UserInviteResendRequest getEmail() {
        return invite;
    }

    public void setInviteUserResendBody(UserInviteResendRequest invite) {
        this.invite = invite;
    }
}
