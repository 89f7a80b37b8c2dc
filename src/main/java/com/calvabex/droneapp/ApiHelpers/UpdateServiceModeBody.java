/*
 * Wraps one ServiceModeRequest given at construction; getUpdateServiceModeBody returns that same
 * object and setUpdateServiceModeBody replaces it, with no copying, null check or validation of
 * the request's contents.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.calvabex.droneapp.models.ServiceModeRequest;

public class UpdateServiceModeBody {


    private ServiceModeRequest updateServiceModeBody;

    public UpdateServiceModeBody(ServiceModeRequest updateServiceModeBody){
        this.updateServiceModeBody = updateServiceModeBody;
    }

    public ServiceModeRequest getUpdateServiceModeBody() {
        return updateServiceModeBody;
    }

    public void setUpdateServiceModeBody(ServiceModeRequest updateServiceModeBody){
        this.updateServiceModeBody = updateServiceModeBody;
    }

}
