/*
 * Drives the video list screen under Robolectric the way a user reaches it. setUp inserts test
 * videos, taps the first folder row in the folder list and starts VideoList with the intent that
 * tap produced. Each test reads the names shown in the RecyclerView through shown() and then
 * checks the default order, search filtering, sorting through the filter popup, or the intent sent
 * when a row is tapped.
 */
package remove.video.logo.video_selections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import remove.video.logo.R;
import remove.video.logo.RemoveVideoLoagoAct;
import remove.video.logo.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    VideoList activity;
    RecyclerView rv;

    /** Opens the Camera folder from the folder list, as a user does. */
    @Before
    public void setUp() {
        VidFolderListTest.insertVideos();
        Vid_FolderList folders = VidFolderListTest.open();
        ((RecyclerView) folders.findViewById(R.id.rv_folderlist)).getChildAt(0).performClick();
        // The intent the folder row's click started is handed to buildActivity, so VideoList gets
        // the same extras it would get in the app.
        Intent intent = shadowOf(folders).getNextStartedActivity();
        activity = Robolectric.buildActivity(VideoList.class, intent).setup().get();
        rv = activity.findViewById(R.id.rv_vidlist);
    }

    private List<String> shown() {
        return TestMedia.shown(rv, R.id.tv_movie);
    }

    private void sortBy(int itemId) {
        activity.findViewById(R.id.iv_filter).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        // Calls the listener the activity set on the popup directly, just as a tap on that menu
        // item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
    }

    @Test
    public void showsTheFolderAndOpensTheTappedVideo() {
        // The default order a, d, c is not name order (a, c, d below) but matches the date sort,
        // so the list opens date-sorted.
        assertEquals(List.of("a.mp4", "d.mp4", "c.mp4"), shown());

        // Row 2 is the third row, c.mp4, so the started intent must carry that file's full path
        // under "videofilename".
        rv.getChildAt(2).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RemoveVideoLoagoAct.class.getName(), next.getComponent().getClassName());
        assertEquals(VidFolderListTest.DCIM + "Camera/c.mp4", next.getStringExtra("videofilename"));
    }

    @Test
    public void searchMatchesVideoNames() {
        TextInputEditText search = activity.findViewById(R.id.et_search);
        // The search field is opened through its icon before text is typed into it.
        activity.findViewById(R.id.iv_search).performClick();

        // "C." finds c.mp4 though typed in upper case, so matching ignores case; empty text brings
        // back all three rows in their first order.
        search.setText("C.");
        assertEquals(List.of("c.mp4"), shown());
        search.setText("");
        assertEquals(List.of("a.mp4", "d.mp4", "c.mp4"), shown());
    }

    @Test
    public void sortsByNameDateAndSize() {
        sortBy(R.id.menu_name);
        assertEquals(List.of("a.mp4", "c.mp4", "d.mp4"), shown());
        sortBy(R.id.menu_date);
        assertEquals(List.of("a.mp4", "d.mp4", "c.mp4"), shown());
        // Sorting by size gives d, c, a, unlike both the name order and the date order.
        sortBy(R.id.menu_size);
        assertEquals(List.of("d.mp4", "c.mp4", "a.mp4"), shown());
    }
}
