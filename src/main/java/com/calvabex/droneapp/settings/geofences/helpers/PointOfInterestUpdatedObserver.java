/*
 * Process-wide Observable that announces changed points of interest; observers added to
 * getInstance are notified on each triggerObservers call.
 */
package com.calvabex.droneapp.settings.geofences.helpers;

import java.util.Observable;

public class PointOfInterestUpdatedObserver extends Observable
{
    private static final String TAG = "PointOfInterestUpdatedObserver";

    private PointOfInterestUpdatedObserver()
    {
    }

    /**
     * The holder is initialized on the first getInstance call, so the instance is created lazily
     * and once.
     */
    private static class PointOfInterestUpdatedObserverHolder
    {
        private static final PointOfInterestUpdatedObserver INSTANCE = new PointOfInterestUpdatedObserver();
    }

    public static PointOfInterestUpdatedObserver getInstance()
    {
        return PointOfInterestUpdatedObserverHolder.INSTANCE;
    }

    public void triggerObservers()
    {
        // Without setChanged, notifyObservers does nothing.
        setChanged();
        notifyObservers();
    }
}
