/*
 * Holds the single Observable that announces a vehicle status change; it is created on the first
 * getInstance call. triggerObservers marks it changed and notifies the registered observers on the
 * calling thread, after which the changed flag clears.
 */
package com.calvabex.droneapp;

import java.util.Observable;

public class VehicleStatusUpdatedObserver extends Observable {
    private static final String TAG = "VehicleStatusUpdatedObserver";

    private VehicleStatusUpdatedObserver() { }

    private static class VehicleStatusUpdatedObserverHolder {
        private static final VehicleStatusUpdatedObserver INSTANCE = new VehicleStatusUpdatedObserver();
    }

    public static VehicleStatusUpdatedObserver getInstance() { return VehicleStatusUpdatedObserverHolder.INSTANCE; }

    /**
     * Call this observer to trigger its observers.
     */
    public void triggerObservers() {
        setChanged();
        notifyObservers();
    }
}
