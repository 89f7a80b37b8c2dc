/*
 * Holds the single Observable that announces that users changed; it is created on the first
 * getInstance call. triggerObservers marks it changed and then notifies every registered observer
 * synchronously with a null argument.
 */
package com.calvabex.droneapp;

import java.util.Observable;

public class UsersUpdatedObserver extends Observable {
    private static final String TAG = "UsersUpdatedObserver";

    private UsersUpdatedObserver() { }

    private static class UsersUpdatedObserverHolder {
        private static final UsersUpdatedObserver INSTANCE = new UsersUpdatedObserver();
    }

    public static UsersUpdatedObserver getInstance() { return UsersUpdatedObserverHolder.INSTANCE; }

    /**
     * Call this observer to trigger its observers.
     */
    public void triggerObservers() {
        setChanged();
        notifyObservers();
    }
}
