/* Stand-in for the com.arthenica.ffmpegkit library (it is not that library): only what the app calls. */
package com.arthenica.ffmpegkit;

/** One line the converter prints. */
public class Log {
    private final String message;

    public Log(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
