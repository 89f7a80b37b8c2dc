/*
 * Wraps the runtime request under the group_2 key, so a runtime of 10 serializes as
 * {"group_2":{"remote_start_runtime":10}}; a null wrapper drops the group unless nulls are
 * serialized.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateOptionTableRuntimeRequestBody {
    @SerializedName("group_2")
    @Expose
    private UpdateOptionTableGroup1RuntimeParametersRequest runtimeRequest;

    public UpdateOptionTableGroup1RuntimeParametersRequest getRuntimeRequest() {
        return runtimeRequest;
    }

    public void setRuntimeRequest(UpdateOptionTableGroup1RuntimeParametersRequest runtimeRequest) {
        this.runtimeRequest = runtimeRequest;
    }
}
