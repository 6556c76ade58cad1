// Stand-in for the FFmpeg library com.arthenica.mobileffmpeg.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    /** Called once ffmpeg has ended; returnCode 0 means success. */
    void apply(long executionId, int returnCode);
}
