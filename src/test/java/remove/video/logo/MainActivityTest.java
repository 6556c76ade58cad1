/*
 * Starts MainActivity in Robolectric and clicks each of its two controls. It reads the intent each
 * click started and checks it by class name. getNextStartedActivity removes the intent it returns,
 * so the second check sees only the second click's intent.
 */
package remove.video.logo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import remove.video.logo.mycollection_and_preview.My_Collections;
import remove.video.logo.video_selections.Vid_FolderList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void controlsOpenFoldersAndSavedVideos() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.btn_createvideo).performClick();
        // Only the target class name is compared; extras and flags are not checked.
        assertEquals(Vid_FolderList.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.lvMyVideo).performClick();
        assertEquals(My_Collections.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
