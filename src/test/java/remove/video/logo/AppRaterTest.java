/*
 * Checks AppRater's every-third-call rule in Robolectric on an opened preview activity. The first
 * test goes through the activity's back handling, which starts the collection screen on the first
 * two backs and shows the dialog instead on the third. The second test calls AppRater directly.
 * Each test opens its own activity and expects the counter to start from zero.
 */
package remove.video.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import remove.video.logo.mycollection_and_preview.My_Collections;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * Calls AppRater with the rate-us layout and its three button ids, so each call counts as one
     * launch.
     */
    private static boolean ask(VideoPreview activity) {
        return AppRater.app_launched(activity, R.layout.dialog_rateus, R.id.tv_never, R.id.tv_later, R.id.tv_ratenow);
    }

    @Test
    public void previewBackShowsTheDialogNowAndThenAndRateNowOpensTheStore() {
        File video = new File(TestMedia.setUpStorage(RuntimeEnvironment.getApplication()), "clip-0.mp4");
        VideoPreview activity = VideoPreviewTest.open(video);

        // Counts 1 and 2 do not prompt, so back goes on to My_Collections.
        activity.onBackPressed();
        VideoPreviewTest.assertStarted(My_Collections.class, activity);
        activity.onBackPressed();
        VideoPreviewTest.assertStarted(My_Collections.class, activity);
        activity.onBackPressed();
        // Count 3 shows the dialog, and no activity is started while it is up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.findViewById(R.id.tv_ratenow).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // AppRater appends getPackageName, so the link carries this app's package.
        assertEquals("market://details?id=remove.video.logo", store.getDataString());
        assertFalse(dialog.isShowing());
        // Rate now set the flag. Calls 4 to 6, including the count-6 one, return false because the
        // flag is checked before counting.
        for (int i = 0; i < 3; i++) {
            assertFalse(ask(activity));
        }
    }

    @Test
    public void laterAsksAgainNeverStopsIt() {
        File video = new File(TestMedia.setUpStorage(RuntimeEnvironment.getApplication()), "clip-0.mp4");
        VideoPreview activity = VideoPreviewTest.open(video);

        assertFalse(ask(activity));
        assertFalse(ask(activity));
        assertTrue(ask(activity));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_later).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Later leaves the flag unset, so counts 4 and 5 return false and count 6 prompts again.
        assertFalse(ask(activity));
        assertFalse(ask(activity));
        assertTrue(ask(activity));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_never).performClick();
        // These six calls would reach counts 7 to 12, two of them multiples of three, yet none
        // prompts after never.
        for (int i = 0; i < 6; i++) {
            assertFalse(ask(activity));
        }
    }
}
