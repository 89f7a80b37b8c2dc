/*
 * Keeps one URL string, set in the constructor and replaceable later; the value is stored as
 * passed, with no parsing or validation.
 */
package com.calvabex.droneapp.ApiHelpers;

public class GetAlertEventUrl {

    private String alertEventUrl;

    public GetAlertEventUrl (String alertEventUrl){
        this.alertEventUrl = alertEventUrl;
    }

    public String getAlertEventUrl() {
        return alertEventUrl;
    }

    public void setAlertEventUrl(String alertEventUrl) {
        this.alertEventUrl = alertEventUrl;
    }
}
