/*
 * Wraps a single UserInviteRequest set at construction; getInvite returns the stored reference and
 * setInviteUserBody replaces it without copying.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.UserInviteRequest;

public class InviteUserBody {

    private UserInviteRequest invite;


    public InviteUserBody(UserInviteRequest invite){
        this.invite = invite;
    }

    public UserInviteRequest getInvite() {
        return invite;
    }

    public void setInviteUserBody(UserInviteRequest invite) {
        this.invite = invite;
    }
}
