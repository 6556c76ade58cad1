// Stand-in for the FFmpeg library com.arthenica.mobileffmpeg, which no registry here serves:
// runs Debian's ffmpeg with the same arguments.
package com.arthenica.mobileffmpeg;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpeg {
    private static final AtomicLong executionIds = new AtomicLong(3000);
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+)\\.(\\d+)");

    /**
     * Starts ffmpeg on a background thread and returns at once. Each progress line's time= goes to
     * the statistics callback; the exit code goes to callback when ffmpeg ends (1 if it can't run).
     */
    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long executionId = executionIds.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.apply(executionId, execute(arguments));
            }
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }

    private static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            readProgress(process.getInputStream());
            return process.waitFor();
        } catch (IOException e) {
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 255;
        }
    }

    /** ffmpeg ends its progress lines with a carriage return, its other lines with a newline. */
    private static void readProgress(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c != '\r' && c != '\n') {
                line.append((char) c);
                continue;
            }
            Matcher m = TIME.matcher(line);
            if (m.find()) {
                String fraction = (m.group(4) + "00").substring(0, 3);
                int ms = ((Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2))) * 60
                        + Integer.parseInt(m.group(3))) * 1000 + Integer.parseInt(fraction);
                Config.statistics(new Statistics(ms));
            }
            line.setLength(0);
        }
    }
}
