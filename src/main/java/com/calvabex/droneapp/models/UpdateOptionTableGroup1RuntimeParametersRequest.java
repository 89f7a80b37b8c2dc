/*
 * Carries one runtime value that Gson writes under the remote_start_runtime key; a null value is
 * left out unless the Gson instance serializes nulls.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateOptionTableGroup1RuntimeParametersRequest {

    @SerializedName("remote_start_runtime")
    @Expose
    private Integer runtime;

    public Integer getRuntime() {
        return runtime;
    }

    public void setRuntime(Integer runtime) {
        this.runtime = runtime;
    }
}
