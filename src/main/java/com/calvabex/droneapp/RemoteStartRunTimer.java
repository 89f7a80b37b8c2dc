/*
 * Value holder tying a vehicle id to a runtime and a start time, both fixed at construction; only
 * the runtime can change afterwards, through setRuntime.
 */
package com.calvabex.droneapp;

public class RemoteStartRunTimer {
    private int vehicleId;
    private int runtime;
    private long startTime;

    public RemoteStartRunTimer(int vehicleId, int runtime, long startTime) {
        this.vehicleId = vehicleId;
        this.runtime = runtime;
        this.startTime = startTime;
    }

    public int getRuntime() {
        return runtime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setRuntime(int runtime) {
        this.runtime = runtime;
    }
}
