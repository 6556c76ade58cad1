// Stand-in for the FFmpeg library com.arthenica.mobileffmpeg: one progress report.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    /** How far ffmpeg has got in the output, in milliseconds. */
    public int getTime() {
        return time;
    }
}
