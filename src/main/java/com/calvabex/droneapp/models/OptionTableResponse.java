/*
 * Top-level wrapper that Gson fills from JSON holding two nested objects, group_1 and group_2,
 * each parsed into its own typed settings class; either is null when its key is missing, so
 * callers check before reading through it.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptionTableResponse {

    @SerializedName("group_1")
    @Expose
    private OptionTableGroup1Response group1;

    @SerializedName("group_2")
    @Expose
    private OptionTableGroup2Response group2;

    public OptionTableGroup1Response getGroup1() {
        return group1;
    }

    public OptionTableGroup2Response getGroup2() {
        return group2;
    }

    public void setGroup1(OptionTableGroup1Response group1) {
        this.group1 = group1;
    }

    public void setGroup2(OptionTableGroup2Response group2) {
        this.group2 = group2;
    }
}
