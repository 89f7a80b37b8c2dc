/*
 * Wraps the parsed configuration reply found under the JSON key parsed; Gson fills it, and
 * getParsed returns null when that key is missing.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControllerConfigurationResponse {

    @SerializedName("parsed")
    @Expose
    private ControllerConfigurationParsedResponse parsed;

    public ControllerConfigurationParsedResponse getParsed() {
        return parsed;
    }

    public void setParsed(ControllerConfigurationParsedResponse parsed) {
        this.parsed = parsed;
    }
}
