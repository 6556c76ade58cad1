package remove.video.logo.util;

import java.util.Locale;

/**
 * Time formatting for the editor's labels.
 */
public class TimeUtils {

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String toFormattedTime(int ms) {
        int seconds = ms / 1000;
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        seconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
