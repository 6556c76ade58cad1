/*
 * Builds the Robolectric environment the screen tests run in: a fake external storage with a
 * cleared RemoveLogo folder, a registered media provider filled by insertVideo, and real video
 * files written and probed by the ffmpeg and ffprobe command-line tools through run. feedMetadata
 * and feedFrame copy what those tools report into the shadow MediaMetadataRetriever, so app code
 * reading a file's size, length or frames sees real values. makeVideo must come before either
 * feed, since both read the file. idleUntil, layOut and shown let a test wait for background
 * loading and read the rows a RecyclerView binds.
 */
package remove.video.logo;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import remove.video.logo.util.StorageUtils;

/** Test helper: the phone's storage, media provider, player data and real videos made by ffmpeg. */
public final class TestMedia {
    private TestMedia() {
    }

    /** The phone's storage, with an empty RemoveLogo folder, which this returns. */
    public static File setUpStorage(Context context) {
        // The storage root is registered before StorageUtils runs, so the folder it creates lies
        // under this root.
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        File dir = new StorageUtils(context).getCreateStorageDirectoryPath("RemoveLogo");
        // Removes entries left in the folder by earlier tests, so each test starts from an empty
        // folder.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        return dir;
    }

    public static void registerMediaProvider() {
        // Binds MediaProvider to the "media" authority, which MediaStore URIs use, so insertVideo
        // and the app's queries reach it; call this before inserting.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    public static void insertVideo(Context context, String path, String bucket, long date, long size) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        // The display name is the last path part, e.g. /storage/emulated/0/DCIM/Camera/a.mp4 gives
        // a.mp4.
        values.put(MediaStore.Video.Media.DISPLAY_NAME, new File(path).getName());
        values.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, bucket);
        // Both date columns get the same value, so ordering by either gives the same result.
        values.put(MediaStore.Video.Media.DATE_ADDED, date);
        values.put(MediaStore.Video.Media.DATE_TAKEN, date);
        values.put(MediaStore.Video.Media.SIZE, size);
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** A 320x240 test pattern video of the given length, made by Debian's ffmpeg. */
    public static File makeVideo(File file, int seconds) {
        file.getParentFile().mkdirs();
        // -y overwrites an existing file and testsrc draws the pattern at 10 frames a second, so a
        // 2 s clip has 20 frames; the container follows the file's extension.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10",
                "-t", "" + seconds, "-pix_fmt", "yuv420p", file.getPath());
        return file;
    }

    /** Feeds the phone's frame grabber with the file's real size, rotation and length. */
    public static int[] feedMetadata(String path) {
        // With csv=p=0 ffprobe prints the stream line, e.g. "320,240", then the format line, e.g.
        // "2.000000"; splitting on whitespace yields those two tokens.
        String[] probe = new String(run("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height:format=duration", "-of", "csv=p=0", path)).trim().split("\\s+");
        // Returns {width, height, duration in ms}; a duration of 2.000000 s rounds to 2000.
        int[] size = {Integer.parseInt(probe[0].split(",")[0]), Integer.parseInt(probe[0].split(",")[1]),
                (int) Math.round(Double.parseDouble(probe[1]) * 1000)};
        feedMetadata(path, size[0], size[1], size[2]);
        return size;
    }

    public static void feedMetadata(String path, int width, int height, int duration) {
        for (DataSource ds : Arrays.asList(DataSource.toDataSource(path),
                DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(path))))) {
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + duration);
        }
    }

    /** Feeds the frame grabber with the real frame at ms. */
    public static void feedFrame(String path, int ms) {
        // The shadow keys frames by microseconds, so 1200 ms becomes 1200000; the long factor
        // keeps large ms values from overflowing int.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), ms * 1000L, frame(path, ms));
    }

    /** The file's frame at ms, decoded by ffmpeg. */
    public static Bitmap frame(String path, int ms) {
        // Probing the size also feeds the file's metadata as a side effect.
        int[] size = feedMetadata(path);
        // -ss takes seconds, so 1200 ms is passed as 1.200; rawvideo rgb24 on stdout gives three
        // bytes per pixel, row by row, with no header.
        byte[] raw = run("ffmpeg", "-v", "error", "-ss", String.format("%.3f", ms / 1000.0), "-i", path,
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        int[] pixels = new int[size[0] * size[1]];
        for (int i = 0; i < pixels.length; i++) {
            // Masking with 0xff stops Java's signed bytes from filling the upper bits with ones;
            // e.g. bytes 255, 0, 0 give opaque red 0xffff0000.
            pixels[i] = 0xff000000 | (raw[3 * i] & 0xff) << 16 | (raw[3 * i + 1] & 0xff) << 8 | (raw[3 * i + 2] & 0xff);
        }
        return Bitmap.createBitmap(pixels, size[0], size[1], Bitmap.Config.ARGB_8888);
    }

    public static byte[] run(String... command) {
        try {
            // stderr goes to the test's own output so tool errors stay visible, while stdout is
            // collected as the result.
            Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Output is read fully before waitFor, so a process writing more than the pipe buffer
            // holds is not left blocked.
            try (InputStream in = p.getInputStream()) {
                in.transferTo(out);
            }
            // A nonzero exit status fails with the command line; this and any I/O or interrupt
            // error reach the caller as IllegalStateException.
            if (p.waitFor() != 0) {
                throw new IllegalStateException("failed: " + String.join(" ", command));
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, with short sleeps for work on other threads, until done holds. */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) {
        // The deadline is in real time, so time spent sleeping and in background work counts
        // toward it.
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round runs the tasks already queued on the main looper, then sleeps 20 ms so
            // background threads can post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs tasks the finished work posted around the time done became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out on a 320x400 screen area, so its rows are bound. */
    public static void layOut(RecyclerView rv) {
        // Exact 320x400 specs give the list a fixed size, so only rows that fit that height are
        // created and bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 400);
    }

    /** The text of view textId in each row the list shows. */
    public static List<String> shown(RecyclerView rv, int textId) {
        // Laid out again first, so the children reflect the adapter's current data, e.g. after a
        // search filter.
        layOut(rv);
        List<String> texts = new ArrayList<>();
        // Reads the children in child order; rows beyond the 400-pixel height are not included.
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
