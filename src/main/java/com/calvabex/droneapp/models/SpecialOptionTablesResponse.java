/*
 * Wrapper whose only JSON key, special_group_1, is parsed into SpecialGroup1Response; the
 * accessors are named SpecialGroup1 though the field is group1.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpecialOptionTablesResponse {
    @SerializedName("special_group_1")
    @Expose
    private SpecialGroup1Response group1;

    public SpecialGroup1Response getSpecialGroup1() {
        return group1;
    }

    public void setSpecialGroup1(SpecialGroup1Response group1) {
        this.group1 = group1;
    }
}
