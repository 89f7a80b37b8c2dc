/*
 * Public, mutable payload of a vehicle id and runtime, handed to observers by
 * RemoteStartRuntimeObserver.triggerObservers(data).
 */
package com.calvabex.droneapp;

public class RemoteStartRuntimeObserverData {

    public int vehicleId;
    public int runtime;

    public RemoteStartRuntimeObserverData(int vehicleId, int runtime) {
        this.vehicleId = vehicleId;
        this.runtime = runtime;
    }
}
