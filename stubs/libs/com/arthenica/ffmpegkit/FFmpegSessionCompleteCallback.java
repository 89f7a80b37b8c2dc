/* Stand-in for the com.arthenica.ffmpegkit library (it is not that library): only what the app calls. */
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
