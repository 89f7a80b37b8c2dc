/*
 * Holds the single Observable that announces a vehicle address change; the holder class creates it
 * on the first getInstance call. setChanged must come before notifyObservers, which otherwise
 * returns without telling the observers.
 */
package com.calvabex.droneapp;

import java.util.Observable;

public class VehicleAddressUpdatedObserver extends Observable {
    private static final String TAG = "VehicleAddressUpdatedObserver";

    private VehicleAddressUpdatedObserver() { }

    private static class VehicleAddressUpdatedObserverHolder {
        private static final VehicleAddressUpdatedObserver INSTANCE = new VehicleAddressUpdatedObserver();
    }

    public static VehicleAddressUpdatedObserver getInstance() { return VehicleAddressUpdatedObserverHolder.INSTANCE; }

    /**
     * Call this observer to trigger its observers.
     */
    public void triggerObservers() {
        setChanged();
        notifyObservers();
    }
}
