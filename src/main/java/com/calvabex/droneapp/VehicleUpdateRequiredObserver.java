/*
 * Package-private Observable whose getInstance returns one shared instance from its holder class.
 * triggerObservers marks it changed before notifying the observers synchronously.
 */
package com.calvabex.droneapp;

import java.util.Observable;

class VehicleUpdateRequiredObserver extends Observable {

    private static class VehicleAddressUpdatedObserverHolder {
        private static final VehicleUpdateRequiredObserver INSTANCE = new VehicleUpdateRequiredObserver();
    }

    public static VehicleUpdateRequiredObserver getInstance() { return VehicleAddressUpdatedObserverHolder.INSTANCE; }

    /**
     * Call this observer to trigger its observers.
     */
    public void triggerObservers() {
        setChanged();
        notifyObservers();
    }
}
