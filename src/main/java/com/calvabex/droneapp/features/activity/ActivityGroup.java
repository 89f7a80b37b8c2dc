/*
 * Pairs a name with the device log entries grouped under it.
 */
package com.calvabex.droneapp.features.activity;

import com.calvabex.droneapp.models.DeviceLogResponse;

import java.util.ArrayList;

public class ActivityGroup {
    public String Name;
    public ArrayList<DeviceLogResponse> historyLogList = new ArrayList<>();
}
