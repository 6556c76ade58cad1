/*
 * Robolectric tests of My_Collections, which lists the videos saved in the RemoveLogo folder. Each
 * test starts from the emptied folder, writes real clips whose metadata is fed to the shadow
 * retriever, opens the screen and waits for the adapter set after loading. It then checks order,
 * names, lengths, opening a video in VideoPreview, select mode with its counter and confirmed
 * delete, the messages when there is nothing to delete, and how back first leaves select mode,
 * then returns to MainActivity.
 */
package remove.video.logo.mycollection_and_preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import remove.video.logo.MainActivity;
import remove.video.logo.R;
import remove.video.logo.TestMedia;
import remove.video.logo.VideoPreview;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionsTest {

    /**
     * The two clips' names sort opposite to their age, so a list ordered by name would fail the
     * order check.
     */
    File removeLogo, older, newer;

    @Before
    public void setUp() {
        removeLogo = TestMedia.setUpStorage(RuntimeEnvironment.getApplication());
        older = new File(removeLogo, "a-0.mp4");
        newer = new File(removeLogo, "b-0.mp4");
    }

    /** Two saved videos and a file that can't be read as one. */
    private void saveVideos() throws Exception {
        TestMedia.makeVideo(older, 2);
        TestMedia.makeVideo(newer, 3);
        // Backdating the 2 s clip by a minute gives a clear newest-first order even when both
        // files are written within the same second.
        older.setLastModified(newer.lastModified() - 60000);
        // Metadata is fed before the screen opens, since it reads the clips while loading; the 2 s
        // and 3 s lengths show as 00:02 and 00:03.
        TestMedia.feedMetadata(older.getPath());
        TestMedia.feedMetadata(newer.getPath());
        // The broken file gets no metadata, and the expected lists leave it out.
        try (FileWriter w = new FileWriter(new File(removeLogo, "broken-0.mp4"))) {
            w.write("not a video");
        }
    }

    private static My_Collections open() {
        My_Collections activity = Robolectric.buildActivity(My_Collections.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_vidlist);
        // The adapter is set only once loading ends, so this waits up to 10 s for it, then lays
        // the list out so its rows exist.
        TestMedia.idleUntil(() -> rv.getAdapter() != null, 10000);
        TestMedia.layOut(rv);
        return activity;
    }

    /**
     * Clicks the check box in the row at that on-screen position, as a tap would, so the screen's
     * listener runs.
     */
    private static void check(RecyclerView rv, int position) {
        ((CheckBox) rv.getChildAt(position).findViewById(R.id.cb_selected)).performClick();
    }

    @Test
    public void listsSavedVideosNewestFirstAndOpensOne() throws Exception {
        saveVideos();
        My_Collections activity = open();
        RecyclerView rv = activity.findViewById(R.id.rv_vidlist);

        assertEquals(List.of("b-0.mp4", "a-0.mp4"), TestMedia.shown(rv, R.id.tv_videoName));
        assertEquals(List.of("00:03", "00:02"), TestMedia.shown(rv, R.id.fileduration));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_novideos).getVisibility());

        // Row 1 is the older clip, so its path is the one passed on.
        rv.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreview.class.getName(), next.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), next.getStringExtra("videourl"));
    }

    @Test
    public void selectModeCountsAndDeletesTheCheckedVideos() throws Exception {
        saveVideos();
        My_Collections activity = open();
        RecyclerView rv = activity.findViewById(R.id.rv_vidlist);
        TextView count = activity.findViewById(R.id.tv_count);

        activity.btn_Set_Selections(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_selections).getVisibility());
        // Checking both rows shows 2, unchecking the first drops it to 1, and checking it again
        // leaves both selected for the delete.
        check(rv, 0);
        check(rv, 1);
        assertEquals("2", count.getText().toString());
        check(rv, 0);
        assertEquals("1", count.getText().toString());
        check(rv, 0);

        // Delete asks first; the files go only after the positive button, and idling runs the work
        // it posts.
        activity.Delete(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(older.exists());
        assertFalse(newer.exists());
        // With everything deleted the list is empty and the no-videos label shows.
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_novideos).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_main).getVisibility());
    }

    @Test
    public void deleteWithNothingCheckedAndBack() throws Exception {
        saveVideos();
        My_Collections activity = open();

        activity.btn_Set_Selections(null);
        activity.Delete(null);
        // With select mode on but nothing checked, delete only shows a toast and keeps both files.
        assertEquals("Select any video to delete !", ShadowToast.getTextOfLatestToast());
        assertTrue(older.exists() && newer.exists());

        // The first back leaves select mode and keeps the screen; the second opens MainActivity
        // and finishes.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_selections).getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyFolderShowsNoVideosAndNothingToSelect() {
        // No saveVideos call here, so the folder is still empty from setUp.
        My_Collections activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_novideos).getVisibility());
        activity.btn_Set_Selections(null);
        // Select mode refuses to open on an empty list and shows a toast instead.
        assertEquals("There is no videos for delete", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_selections).getVisibility());
    }
}
