// Stand-in for the FFmpeg library com.arthenica.mobileffmpeg.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
