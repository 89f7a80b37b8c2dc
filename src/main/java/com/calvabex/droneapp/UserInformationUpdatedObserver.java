/*
 * Holds the single Observable that announces user information changes; it is created on the first
 * getInstance call. triggerObservers calls setChanged first, because notifyObservers skips the
 * observers otherwise, and then notifies them on the calling thread.
 */
package com.calvabex.droneapp;

import java.util.Observable;

public class UserInformationUpdatedObserver extends Observable {
    private static final String TAG = "UserInformationUpdatedObserver";

    private UserInformationUpdatedObserver() { }

    private static class UserInformationUpdatedObserverHolder {
        private static final UserInformationUpdatedObserver INSTANCE = new UserInformationUpdatedObserver();
    }

    public static UserInformationUpdatedObserver getInstance() { return UserInformationUpdatedObserverHolder.INSTANCE; }

    /**
     * Call this observer to trigger its observers.
     */
    public void triggerObservers() {
        setChanged();
        notifyObservers();
    }
}
