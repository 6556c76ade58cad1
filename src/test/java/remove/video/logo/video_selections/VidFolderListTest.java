/*
 * Robolectric tests of Vid_FolderList, which groups the media provider's videos into one row per
 * folder. Setup fills Robolectric's MediaProvider with four camera-roll videos and one saved by
 * the app; each test then opens the screen, waits for the adapter and checks the folder rows, each
 * folder's videos kept in the static arl_finalvidlist, opening a folder in VideoList with its row
 * index, and the search bar's filtering and how back closes it.
 */
package remove.video.logo.video_selections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import remove.video.logo.R;
import remove.video.logo.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VidFolderListTest {

    /**
     * Root of the inserted paths, under the storage root setUpStorage registers.
     */
    static final String DCIM = "/storage/emulated/0/DCIM/";

    /** Camera: a (newest), d and c; no bucket: b; the app's own saved video is newest of all. */
    static void insertVideos() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // setUpStorage supplies the RemoveLogo path for the app's own video, so the inserted path
        // matches the folder the screen leaves out.
        File own = TestMedia.setUpStorage(c);
        TestMedia.registerMediaProvider();
        // Dates: a 300, b 200, d 200, c 100, own 400; Camera's newest, 300, beats Main's 200,
        // which puts Camera first.
        TestMedia.insertVideo(c, DCIM + "Camera/a.mp4", "Camera", 300, 2000);
        TestMedia.insertVideo(c, DCIM + "b.mp4", null, 200, 3000);
        TestMedia.insertVideo(c, DCIM + "Camera/c.mp4", "Camera", 100, 3000);
        TestMedia.insertVideo(c, DCIM + "Camera/d.mp4", "Camera", 200, 10000);
        TestMedia.insertVideo(c, new File(own, "a-0.mp4").getPath(), "RemoveLogo", 400, 4000);
    }

    static Vid_FolderList open() {
        Vid_FolderList activity = Robolectric.buildActivity(Vid_FolderList.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_folderlist);
        // Waits up to 10 s for the adapter set after the folders load, then lays out the list so
        // its rows exist.
        TestMedia.idleUntil(() -> rv.getAdapter() != null, 10000);
        TestMedia.layOut(rv);
        return activity;
    }

    @Before
    public void setUp() {
        insertVideos();
    }

    @Test
    public void listsFoldersAndOpensOne() {
        Vid_FolderList activity = open();
        RecyclerView rv = activity.findViewById(R.id.rv_folderlist);

        // One row per bucket, newest first, "Main" for no bucket, the app's own videos left out.
        assertEquals(List.of("Camera", "Main"), TestMedia.shown(rv, R.id.tv_bucketname));
        // Camera holds a, c and d, and arl_finalvidlist's order matches the rows.
        assertEquals(3, Vid_FolderList.arl_finalvidlist.get(0).getArl_video().size());

        rv.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoList.class.getName(), next.getComponent().getClassName());
        // The row index is passed as position, and index 1 of arl_finalvidlist is the no-bucket
        // folder holding b.mp4.
        assertEquals(1, next.getIntExtra("position", -1));
        assertEquals(DCIM + "b.mp4",
                Vid_FolderList.arl_finalvidlist.get(1).getArl_video().get(0).getFile_Original_path());
    }

    @Test
    public void searchNarrowsFoldersAndBackClosesItFirst() {
        Vid_FolderList activity = open();
        RecyclerView rv = activity.findViewById(R.id.rv_folderlist);
        TextInputEditText search = activity.findViewById(R.id.et_search);
        View bar = activity.findViewById(R.id.ll_search);

        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Filtering ignores case: MAI matches Main.
        search.setText("MAI");
        assertEquals(List.of("Main"), TestMedia.shown(rv, R.id.tv_bucketname));
        search.setText("");
        assertEquals(List.of("Camera", "Main"), TestMedia.shown(rv, R.id.tv_bucketname));
        // Leaves a filter active so the back press below must clear it.
        search.setText("cam");

        activity.onBackPressed();
        // Waits until the bar is hidden, allowing for posted work; back then clears the text and
        // restores both folders without finishing.
        TestMedia.idleUntil(() -> bar.getVisibility() != View.VISIBLE, 5000);
        assertFalse(activity.isFinishing());
        assertEquals("", search.getText().toString());
        assertEquals(List.of("Camera", "Main"), TestMedia.shown(rv, R.id.tv_bucketname));

        // With search closed, back finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
