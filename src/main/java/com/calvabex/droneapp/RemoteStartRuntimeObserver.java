/*
 * Process-wide Observable for remote-start runtime changes, created once by the JVM when the
 * nested holder is first loaded. Each trigger calls setChanged first, because
 * Observable.notifyObservers does nothing unless the changed flag is set. Observers run
 * synchronously on the caller's thread, with either no argument or a
 * RemoteStartRuntimeObserverData.
 */
package com.calvabex.droneapp;

import java.util.Observable;

public class RemoteStartRuntimeObserver extends Observable {

    private final static String TAG = RemoteStartRuntimeObserver.class.getSimpleName();

    private RemoteStartRuntimeObserver() {
    }

    public static RemoteStartRuntimeObserver getInstance() {
        return VehicleRemoteStartRuntimeObserverHolder.INSTANCE;
    }

    public void triggerObservers() {
        setChanged();
        notifyObservers();
    }

    public void triggerObservers(RemoteStartRuntimeObserverData data) {
        setChanged();
        notifyObservers(data);
    }

    private static class VehicleRemoteStartRuntimeObserverHolder {
        private static final RemoteStartRuntimeObserver INSTANCE;

        static {
            INSTANCE = new RemoteStartRuntimeObserver();
        }
    }

}
