// Stand-in for the FFmpeg library com.arthenica.mobileffmpeg: holds the statistics callback.
package com.arthenica.mobileffmpeg;

public class Config {
    private static volatile StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /**
     * Drops the callback here; mobile-ffmpeg instead clears only the last statistics.
     */
    public static void resetStatistics() {
        statisticsCallback = null;
    }

    static void statistics(Statistics statistics) {
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.apply(statistics);
        }
    }
}
