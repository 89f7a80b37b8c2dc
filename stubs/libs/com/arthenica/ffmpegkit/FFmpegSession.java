/* Stand-in for the com.arthenica.ffmpegkit library (it is not that library): only what the app calls. */
package com.arthenica.ffmpegkit;

/** One run of a command: its state, its return code once done, and the stack trace of a failure. */
public class FFmpegSession {
    final String command;
    volatile SessionState state = SessionState.CREATED;
    volatile ReturnCode returnCode;
    volatile String failStackTrace;
    volatile boolean cancelled;

    FFmpegSession(String command) {
        this.command = command;
    }

    public SessionState getState() {
        return state;
    }

    /** Null until the run has ended. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    /** Stops the run; it then ends with the CANCEL return code. */
    public void cancel() {
        cancelled = true;
    }
}
