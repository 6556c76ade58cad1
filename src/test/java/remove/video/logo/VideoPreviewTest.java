/*
 * Robolectric tests of the VideoPreview screen on a real 2 s clip: its name and length labels,
 * play and pause with the icon swap, the seek bar following the player and the player following
 * the bar, sharing through a content Uri, deleting after confirmation, and going back to
 * My_Collections.
 */
package remove.video.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import remove.video.logo.mycollection_and_preview.My_Collections;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest {

    /**
     * Rebuilt before each test inside the freshly cleared RemoveLogo folder.
     */
    File video;

    /** A saved 2 s video in the RemoveLogo folder, opened as RemoveVideoLoagoAct opens it. */
    static VideoPreview open(File video) {
        // The clip must exist before its metadata is fed, since feedMetadata runs ffprobe on it;
        // the fed 2000 ms length is what the end label and bar maximum show.
        TestMedia.makeVideo(video, 2);
        TestMedia.feedMetadata(video.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreview.class)
                .putExtra("videourl", video.getAbsolutePath()).putExtra("isfrommain", true);
        // setup() drives the activity through create, start and resume, so its views are ready
        // when it is returned.
        return Robolectric.buildActivity(VideoPreview.class, intent).setup().get();
    }

    static void assertStarted(Class<?> screen, android.app.Activity from) {
        // getNextStartedActivity consumes the recorded intent, so each call checks the next start
        // in order.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Before
    public void setUp() {
        video = new File(TestMedia.setUpStorage(RuntimeEnvironment.getApplication()), "clip-0.mp4");
    }

    @Test
    public void playsPausesSeeksAndShares() {
        VideoPreview activity = open(video);
        VideoView player = activity.findViewById(R.id.vvScreen);
        ImageView play = activity.findViewById(R.id.btnPlayVideo);
        SeekBar bar = activity.findViewById(R.id.sbVideo);
        TextView start = activity.findViewById(R.id.tvStartVideo);
        assertEquals("clip-0.mp4", ((TextView) activity.findViewById(R.id.tvVideoName)).getText().toString());
        assertEquals("00:02", ((TextView) activity.findViewById(R.id.tvEndVideo)).getText().toString());
        // The bar's range is the clip length in milliseconds.
        assertEquals(2000, bar.getMax());

        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        player.seekTo(1200);
        // Letting 150 ms of looper time pass runs the screen's queued progress update, which
        // copies the player position to the bar and label; 1200 ms shows as 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1200, bar.getProgress());
        assertEquals("00:01", start.getText().toString());

        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        // A progress change of 500 made by the user seeks the player to 500 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 500, true);
        assertEquals(500, player.getCurrentPosition());

        activity.findViewById(R.id.btnShareVideo).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose stream is a content Uri under the
        // remove.video.logo.provider authority rather than a file path.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("remove.video.logo.provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("/clip-0.mp4"));
    }

    @Test
    public void deleteAsksThenDeletesAndOpensSavedVideos() {
        VideoPreview activity = open(video);

        activity.findViewById(R.id.btnDeleteVideo).performClick();
        // The click only opens a confirmation dialog; the file stays until its positive button is
        // pressed.
        assertTrue(video.exists());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the confirm button posted before the file and next screen are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(video.exists());
        assertStarted(My_Collections.class, activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOpensSavedVideosWhenNoRateDialogShows() {
        VideoPreview activity = open(video);

        // Back goes straight to My_Collections and closes this screen.
        activity.findViewById(R.id.btn_back).performClick();

        assertStarted(My_Collections.class, activity);
        assertTrue(activity.isFinishing());
    }
}
