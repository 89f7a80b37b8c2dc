/*
 * Gson model of one page of device log entries. Gson fills the fields from the JSON keys named in
 * SerializedName, and callers can afterwards overwrite count and results through the setters.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of DeviceLogResponse results; next is the link to the following page, or null.
 */
public class DeviceLogListResponse {
    @SerializedName("count")
    @Expose
    private Integer count;

    @SerializedName("next")
    @Expose
    private String next;

    @SerializedName("previous")
    @Expose
    private String previous;

    /**
     * Null, not an empty list, when the JSON has no results key.
     */
    @SerializedName("results")
    @Expose
    private List<DeviceLogResponse> results;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public List<DeviceLogResponse> getResults() {
        return results;
    }

    public void setResults(List<DeviceLogResponse> results) {
        this.results = results;
    }
}
