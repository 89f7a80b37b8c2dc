package com.calvabex.droneapp;

import java.util.Observable;

/**
 * Process-wide Observable for firmware update notices.
 */
public class FirmwareUpdateObserver extends Observable {

    private FirmwareUpdateObserver() { }

    private static class FirmwareUpdateObserverHolder {
        private static final FirmwareUpdateObserver INSTANCE = new FirmwareUpdateObserver();
    }

    public static FirmwareUpdateObserver getInstance() { return FirmwareUpdateObserverHolder.INSTANCE; }

    /**
     * Call this observer to trigger its observers.
     */
    public void triggerObservers() {
        setChanged();
        notifyObservers();
    }
}
