/*
 * Wraps one UserVehicleAccessRequest, stored in a field named user_id; the constructor and
 * setUpdateUserVehicleAccessBody assign it and getUpdateUserVehicleAccessBody returns that same
 * object.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.UserVehicleAccessRequest;

public class UpdateUserVehicleAccessBody {

    private UserVehicleAccessRequest user_id;


    public UpdateUserVehicleAccessBody (UserVehicleAccessRequest user_id){
        this.user_id = user_id;
    }

    public UserVehicleAccessRequest getUpdateUserVehicleAccessBody() {
        return user_id;
    }

    public void setUpdateUserVehicleAccessBody(UserVehicleAccessRequest user_id) {
        this.user_id = user_id;
    }
}
