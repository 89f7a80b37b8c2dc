/*
 * Pairs an image value with its resource type as received from JSON through Gson; both strings are
 * returned unchanged and are null when their keys are missing.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageResponse {
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("resource_type")
    private String resourceType;

    public String getImage() {
        return this.image;
    }

    public String getResourceType() {
        return this.resourceType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
