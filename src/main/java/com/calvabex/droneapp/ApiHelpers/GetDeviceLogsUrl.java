/*
 * Stores one URL string as passed; getGetDeviceLogsUrl and setGetDeviceLogsUrl read and write the
 * deviceLogsUrl field with no validation.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetDeviceLogsUrl {

    private String deviceLogsUrl;

    public GetDeviceLogsUrl(String getDeviceLogsUrl) {
        this.deviceLogsUrl = getDeviceLogsUrl;
    }

    public String getGetDeviceLogsUrl() {
        return deviceLogsUrl;
    }

    public void setGetDeviceLogsUrl(String getDeviceLogsUrl) {
        this.deviceLogsUrl = getDeviceLogsUrl;
    }
}
