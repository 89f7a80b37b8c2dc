/*
 * Nests the keylocker parameters under the JSON key group_2, so Gson writes both keylocker fields
 * inside a group_2 object.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateOptionTableKeylockerRemoteAccessRequestBody {

    /**
     * Stays null until setKeylockerRequest is called, since no constructor takes it.
     */
    @SerializedName("group_2")
    @Expose
    private UpdateOptionTableGroup2KeylockerParametersRequest keylockerRequest;

    public UpdateOptionTableGroup2KeylockerParametersRequest getKeylockerRequest() {
        return keylockerRequest;
    }

    public void setKeylockerRequest(UpdateOptionTableGroup2KeylockerParametersRequest keylockerRequest) {
        this.keylockerRequest = keylockerRequest;
    }
}
