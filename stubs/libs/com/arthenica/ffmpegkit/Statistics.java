/* Stand-in for the com.arthenica.ffmpegkit library (it is not that library): only what the app calls. */
package com.arthenica.ffmpegkit;

/** Progress of a running conversion. */
public class Statistics {
    private final long size;

    public Statistics(long size) {
        this.size = size;
    }

    /** Bytes written to the output so far. */
    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "Statistics{size=" + size + "}";
    }
}
