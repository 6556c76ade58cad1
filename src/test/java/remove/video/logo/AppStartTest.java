/*
 * Finds the launcher activity declared in the manifest by querying the package manager for MAIN
 * and LAUNCHER within this package. It then builds that activity by its class name with
 * Robolectric and runs it through setup. The test media provider is registered before anything
 * starts. The check is that the activity has not finished. The class and text of the view with id
 * tv_done are printed as a record of what the screen shows.
 */
package remove.video.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The start: opens the launcher activity that the manifest names and shows that it runs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityStarts() throws Exception {
        TestMedia.registerMediaProvider();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("remove.video.logo");
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Exactly one launcher entry must match, or the test fails here before any activity is
        // built.
        assertEquals(1, launchers.size());
        String name = launchers.get(0).activityInfo.name;

        // activityInfo.name is the fully qualified class name. setup drives the activity through
        // create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();

        assertFalse(activity.isFinishing());
        // The cast expects tv_done to be a TextView.
        System.out.println("running: " + activity.getClass().getName() + ", showing "
                + activity.getWindow().getDecorView().findViewById(R.id.tv_done).getClass().getSimpleName()
                + " '" + ((android.widget.TextView) activity.findViewById(R.id.tv_done)).getText() + "'");
    }
}
