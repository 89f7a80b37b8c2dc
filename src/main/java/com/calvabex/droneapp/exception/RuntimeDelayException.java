package com.calvabex.droneapp.exception;

/**
 * A remote start asked for too soon after the last one: time is the seconds left to wait.
 */
public class RuntimeDelayException extends Exception {
    private final boolean isX1;
    private final int time;

    public RuntimeDelayException(boolean isX1, int time) {
        super("Remote start delayed for " + time + " seconds");
        this.isX1 = isX1;
        this.time = time;
    }

    public boolean isX1() {
        return isX1;
    }

    public int getTime() {
        return time;
    }
}
