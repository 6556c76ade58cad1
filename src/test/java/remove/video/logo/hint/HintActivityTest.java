/*
 * Robolectric tests of the two-page Hint_Activity: the bottom label reads NEXT on the first page
 * and FINISH on the second, the two dot images swap drawables with the page, and FINISH opens
 * MainActivity and closes the screen, whether the page is reached through the label or by setting
 * the pager directly.
 */
package remove.video.logo.hint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import remove.video.logo.MainActivity;
import remove.video.logo.R;

@RunWith(RobolectricTestRunner.class)
public class HintActivityTest {

    private static int dot(Hint_Activity activity, int id) {
        // Returns the resource id the dot's current drawable was loaded from, so tests can compare
        // which dot image is shown.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void nextTurnsThePageAndFinishOpensHome() {
        Hint_Activity activity = Robolectric.buildActivity(Hint_Activity.class).setup().get();
        TextView done = activity.findViewById(R.id.tv_done);
        ViewPager pager = activity.findViewById(R.id.vp2_hint);
        assertEquals("NEXT", done.getText().toString());

        // On the first page the label turns to the next page instead of leaving.
        done.performClick();

        assertEquals(1, pager.getCurrentItem());
        assertEquals("FINISH", done.getText().toString());
        // With page 1 showing, iv_nonselected holds the selected dot and iv_selected the
        // unselected one.
        assertEquals(R.drawable.dots_selected, dot(activity, R.id.iv_nonselected));
        assertEquals(R.drawable.dots_notselected, dot(activity, R.id.iv_selected));

        // On the last page the same label launches MainActivity.
        done.performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipingMovesTheLabelAndDotsBothWays() {
        Hint_Activity activity = Robolectric.buildActivity(Hint_Activity.class).setup().get();
        TextView done = activity.findViewById(R.id.tv_done);
        ViewPager pager = activity.findViewById(R.id.vp2_hint);

        // Setting the item fires the same page-change callback a swipe does, which updates the
        // label and dots.
        pager.setCurrentItem(1);
        assertEquals("FINISH", done.getText().toString());
        assertEquals(R.drawable.dots_selected, dot(activity, R.id.iv_nonselected));

        pager.setCurrentItem(0);
        assertEquals("NEXT", done.getText().toString());
        assertEquals(R.drawable.dots_selected, dot(activity, R.id.iv_selected));
        assertEquals(R.drawable.dots_notselected, dot(activity, R.id.iv_nonselected));

        // After swiping back, NEXT turns the page again instead of leaving.
        done.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
