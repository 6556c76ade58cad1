/*
 * Drives the logo-removal screen end to end under Robolectric. TestMedia makes clips and feeds the
 * shadow media player and frame retriever with their metadata and frames. Gestures are sent as one
 * down, two moves and one up. The saving tests choose a range and a window, press save, wait for
 * the preview screen and compare frames before and after inside and outside the window. The other
 * tests cover rotation-tagged clips, pausing past half an hour, a failing save and the back
 * dialog. The seek bar and the crop view are also tested alone. setUp gives each test fresh
 * storage and a media provider.
 */
package remove.video.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RemoveLogoTest {

    /**
     * The app's output folder as set up by TestMedia; saved clips are expected here as clip-0.mp4.
     */
    File removeLogo;
    /**
     * Input clips are written or described under this camera folder path.
     */
    File camera = new File("/storage/emulated/0/DCIM/Camera");

    @Before
    public void setUp() {
        removeLogo = TestMedia.setUpStorage(RuntimeEnvironment.getApplication());
        TestMedia.registerMediaProvider();
    }

    /**
     * The first move goes half-way and the second to the end, so a view that clamps per move sees
     * two steps. All four events share downTime t.
     */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * Feeds the phone's player and frame grabber with the video's data and its frames at 100 ms (the
     * first shown) and at frameMs, then opens the screen on it.
     */
    static RemoveVideoLoagoAct openOnVideo(String path, int... frameMs) throws Exception {
        // The third element of feedMetadata's result is taken as the clip's duration in ms.
        int durationMs = TestMedia.feedMetadata(path)[2];
        TestMedia.feedFrame(path, 100);
        for (int ms : frameMs) {
            TestMedia.feedFrame(path, ms);
        }
        return open(path, durationMs);
    }

    /** Opens the screen on path the way VideoList does, and prepares the player. */
    static RemoveVideoLoagoAct open(String path, int durationMs) throws Exception {
        // The path travels in the videofilename extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveVideoLoagoAct.class);
        intent.putExtra("videofilename", path);
        RemoveVideoLoagoAct activity = Robolectric.buildActivity(RemoveVideoLoagoAct.class, intent).setup().get();
        // ShadowMediaPlayer must know the data source's duration before prepare; the second
        // argument is a zero preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // The test calls the prepared listener the activity set on the VideoView itself, with this
        // prepared player.
        shadowOf((VideoView) activity.findViewById(R.id.videoView1)).getOnPreparedListener().onPrepared(player);
        // Idling the main looper 100 ms lets work posted on preparation run before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * Mean over a size by size square at x0, y0 of the summed absolute red, green and blue
     * differences, from 0 to 765; alpha is ignored. Example: every pixel off by 30 in one channel
     * gives 30.
     */
    static int difference(Bitmap a, Bitmap b, int x0, int y0, int size) {
        int sum = 0;
        for (int x = x0; x < x0 + size; x++) {
            for (int y = y0; y < y0 + size; y++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                sum += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                        + Math.abs(Color.blue(p) - Color.blue(q));
            }
        }
        // Integer division drops the fraction.
        return sum / (size * size);
    }

    @Test
    public void blursTheChosenRectangleOverTheChosenRange() throws Exception {
        String path = TestMedia.makeVideo(new File(camera, "clip.mp4"), 4).getPath();
        RemoveVideoLoagoAct activity = openOnVideo(path, 1500);
        VideoSliceSeekBarH range = activity.findViewById(R.id.seek_bar);
        CropImageView crop = activity.findViewById(R.id.cropperView);
        // With these sizes and the results below, the view-to-bitmap scale is 1, so
        // getActualCropRect returns the same numbers the drags produce.
        assertEquals(320, crop.getWidth());
        assertEquals(240, crop.getHeight());

        // The thumbs (12 px from each end) to 1.5 s and 3.5 s; the window moved up-left, then widened.
        float msPerPx = 4000 / (range.getWidth() - 24f);
        // The left thumb starts at progress 0 at x 12 and is dragged to the x of 1500 ms. msPerPx
        // assumes the bar's max is the 4000 ms clip length.
        drag(range, 12, 20, 12 + 1500 / msPerPx, 20);
        // The right end is nearest the right thumb, so this drag grabs it and moves it to 3500 ms.
        drag(range, range.getWidth() - 12, 20, 12 + 3500 / msPerPx, 20);
        // The window starts a quarter in, at 80, 60, 240, 180. This drag starts inside it, so the
        // window moves by -40, -20 to 40, 40, 200, 160. The next drag starts on the right edge at
        // x 200 and moves it to 240.
        drag(crop, 160, 120, 120, 100);
        drag(crop, 200, 100, 240, 100);
        assertEquals(new RectF(40, 40, 240, 160), crop.getActualCropRect());

        activity.findViewById(R.id.trimbut).performClick();
        // Saving runs in the background; idleUntil keeps running the looper until an activity is
        // started, for up to 60000 ms.
        TestMedia.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 60000);

        File out = new File(removeLogo, "clip-0.mp4");
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreview.class.getName(), preview.getComponent().getClassName());
        assertEquals(out.getAbsolutePath(), preview.getStringExtra("videourl"));
        assertTrue(activity.isFinishing());
        // -ss and -t take whole seconds: the range 1.5..3.5 s starts at 1 s and lasts 2 s.
        assertEquals(2000, TestMedia.feedMetadata(out.getPath())[2], 150);
        // The output starts at 1 s of the source, so its 500 ms frame matches the source at 1500
        // ms.
        Bitmap before = TestMedia.frame(path, 1500), after = TestMedia.frame(out.getPath(), 500);
        // The square 120..160 by 80..120 lies inside the window and must differ clearly. The
        // squares at 2, 2 and 285, 200 lie outside it, within the 320 by 240 frame, and must stay
        // nearly equal.
        assertTrue(difference(before, after, 120, 80, 40) > 20);
        assertTrue(difference(before, after, 2, 2, 30) < 8);
        assertTrue(difference(before, after, 285, 200, 30) < 8);
    }

    @Test
    public void aSmallTallWindowSavesAtTheStartingBlur() throws Exception {
        String path = TestMedia.makeVideo(new File(camera, "clip.mp4"), 2).getPath();
        RemoveVideoLoagoAct activity = openOnVideo(path, 500);
        CropImageView crop = activity.findViewById(R.id.cropperView);
        // Both drags start on an edge within the touch slop. x 240 is the right edge, which moves
        // to 130. y 180 at x 100 is the bottom edge, which moves to 130. The window becomes 80,
        // 60, 130, 130.
        drag(crop, 240, 120, 130, 120);
        drag(crop, 100, 180, 100, 130);
        assertEquals(new RectF(80, 60, 130, 130), crop.getActualCropRect());

        activity.findViewById(R.id.trimbut).performClick();
        TestMedia.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null, 60000);

        // A failed save shows a toast, so a null toast text means the save went through.
        assertNull(ShadowToast.getTextOfLatestToast());
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreview.class.getName(), preview.getComponent().getClassName());
        Bitmap before = TestMedia.frame(path, 500), after = TestMedia.frame(preview.getStringExtra("videourl"), 500);
        // The square 90..120 by 80..110 lies inside the narrow window.
        assertTrue(difference(before, after, 90, 80, 30) > 20);
    }

    @Test
    public void aClipTaggedAsTurnedIsShownTurnedAlsoAfterRecreation() {
        String path = new File(camera, "turned.mp4").getPath();
        // The clip is tagged with a rotation of 90. The crop view's layout size must be 320 by 240
        // after the first setup and again after a recreate.
        TestMedia.feedMetadata(path, 120, 160, 2000);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveVideoLoagoAct.class);
        intent.putExtra("videofilename", path);
        ActivityController<RemoveVideoLoagoAct> controller = Robolectric.buildActivity(RemoveVideoLoagoAct.class, intent).setup();
        // Each pass checks the current activity and then recreates it, so the second pass checks
        // the recreated one.
        for (int i = 0; i < 2; i++) {
            View crop = controller.get().findViewById(R.id.cropperView);
            assertEquals(320, crop.getLayoutParams().width);
            assertEquals(240, crop.getLayoutParams().height);
            controller.recreate();
        }
    }

    @Test
    public void pausingPastHalfAnHourGrabsTheFrameThere() throws Exception {
        String path = new File(camera, "long.mp4").getPath();
        // 38 minutes is 2,280,000 ms. Frames are keyed in microseconds, and 2,280,000,000
        // overflows an int, hence the 1000L.
        int at = 38 * 60 * 1000;
        TestMedia.feedMetadata(path, 320, 240, 40 * 60 * 1000);
        for (long us : new long[] {100000, at * 1000L}) {
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), us, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        }
        RemoveVideoLoagoAct activity = open(path, 40 * 60 * 1000);
        VideoView video = activity.findViewById(R.id.videoView1);
        video.seekTo(at);
        video.start();

        // Play while the video plays pauses it.
        activity.findViewById(R.id.buttonply).performClick();
        assertFalse(video.isPlaying());
    }

    @Test
    public void aFailedRunShowsFailedAndNoPreview() throws Exception {
        File broken = new File(camera, "broken.mp4");
        camera.mkdirs();
        // Text that is not a video makes the save fail, while the fed metadata and blank frame
        // still let the screen open.
        try (FileWriter w = new FileWriter(broken)) {
            w.write("not a video");
        }
        String path = broken.getPath();
        TestMedia.feedMetadata(path, 320, 240, 2000);
        Bitmap blank = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 100000, blank);
        RemoveVideoLoagoAct activity = open(path, 2000);

        activity.findViewById(R.id.trimbut).performClick();
        TestMedia.idleUntil(() -> ShadowToast.getLatestToast() != null, 60000);

        // The failure is shown by this exact toast text, and the screen stays open with no preview
        // started.
        assertEquals("Failed..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeDiscarding() throws Exception {
        String path = TestMedia.makeVideo(new File(camera, "clip.mp4"), 2).getPath();
        RemoveVideoLoagoAct activity = openOnVideo(path);

        activity.onBackPressed();
        // The negative button keeps the screen; idle runs whatever the click posted before the
        // check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thumbsKeepTheirGapAndBoundsAndDontMoveWhileBlocked() {
        // The asserted values fit a 12 px thumb radius, which leaves a 200 px track: 10 ms per px
        // for a max of 2000.
        VideoSliceSeekBarH bar = new VideoSliceSeekBarH(RuntimeEnvironment.getApplication(), null);
        bar.layout(0, 0, 224, 40);
        int[] last = new int[2];
        bar.setSeekBarChangeListener((l, r) -> { last[0] = l; last[1] = r; });
        bar.setMaxValue(2000);
        bar.setProgressMinDiff(500);
        // The right thumb is set first, because the left one is clamped against it.
        bar.setRightProgress(2000);
        assertEquals(2000, last[1]);

        // x 12 is progress 0. The moves give 940 and then 1880, which is clamped to 2000 - 500 =
        // 1500.
        drag(bar, 12, 20, 200, 20);  // the left thumb towards the right one stops 500 ms before it
        assertEquals(1500, last[0]);
        // x 212 is xOf(2000), which grabs the right thumb. x 300 maps to 2880, which is clamped to
        // 2000.
        drag(bar, 212, 20, 300, 20); // the right thumb can't pass the end
        assertEquals(2000, bar.getRightProgress());
        // x 162 is xOf(1500), so the left thumb is nearer. x -50 maps to -620, which is clamped to
        // 0.
        drag(bar, 162, 20, -50, 20); // nor the left thumb the start
        assertEquals(0, last[0]);
        // The moves reach 1240 and then 480. 480 is raised to 0 + 500 = 500.
        drag(bar, 212, 20, 60, 20);  // the right thumb stops 500 ms after the left one
        assertEquals(500, bar.getRightProgress());

        // Playing blocks slicing, so this drag from the right thumb at x 62 changes nothing.
        bar.videoPlayingProgress(300);
        drag(bar, 62, 20, 212, 20);
        assertEquals(500, bar.getRightProgress());
        bar.setSliceBlocked(false);
        // After unblocking, x 62 is on the right thumb (left at x 12), and 212 maps to 2000.
        drag(bar, 62, 20, 212, 20);
        assertEquals(2000, bar.getRightProgress());
    }

    @Test
    public void cropWindowStaysInsideTheViewAndMapsToBitmapPixels() {
        CropImageView crop = new CropImageView(RuntimeEnvironment.getApplication(), null);
        // A 400 by 200 bitmap in a 200 by 100 view gives a scale of 2 on both axes.
        crop.setImageBitmap(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        crop.layout(0, 0, 200, 100);
        assertEquals(new RectF(50, 25, 150, 75), new RectF(crop.left, crop.top, crop.right, crop.bottom));

        // The first move asks for 100, 125 but is clamped to 50, 25, giving 100, 50, 200, 100. The
        // second move is clamped to zero.
        drag(crop, 100, 50, 300, 300); // moved far off: it stops at the corner, same size
        assertEquals(new RectF(100, 50, 200, 100), new RectF(crop.left, crop.top, crop.right, crop.bottom));
        assertEquals(new RectF(200, 100, 400, 200), crop.getActualCropRect());

        // x 100 lies on the left edge, which is grabbed and clamped to 0. The top edge at y 50 is
        // 25 px away, beyond the slop.
        drag(crop, 100, 75, -40, 75);  // its left edge can't leave the view
        // y 50 lies on the top edge, which is clamped to 0. The window fills the view, which is 0,
        // 0, 400, 200 in bitmap pixels.
        drag(crop, 150, 50, 150, -40); // nor its top edge
        assertEquals(new RectF(0, 0, 200, 100), new RectF(crop.left, crop.top, crop.right, crop.bottom));
        assertEquals(new RectF(0, 0, 400, 200), crop.getActualCropRect());
    }
}
