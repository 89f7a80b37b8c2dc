/*
 * Holds one Integer read from the JSON key remote_start_runtime into a field named runtime; it is
 * null when the key is missing.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecialGroup1Response {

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
