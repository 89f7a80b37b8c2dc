/*
 * Gson request body with one field, the camera channel string, written to JSON under the key
 * camera_channel.
 */
package com.calvabex.droneapp.ApiHelpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitDashcamStreamBody {

    @SerializedName("camera_channel")
    @Expose
    private String cameraChannel;

    public InitDashcamStreamBody(String cameraChannel) {
        this.cameraChannel = cameraChannel;
    }

    public String getCameraChannel() {
        return cameraChannel;
    }
}
