/*
 * Shows a two-page intro in a ViewPager with two page dots and one button. The button's text
 * doubles as its state: page changes rewrite it, and clicks read it back to either move to the
 * second page or open MainActivity and close this screen.
 */
package remove.video.logo.hint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import remove.video.logo.MainActivity;
import remove.video.logo.R;

public class Hint_Activity extends FragmentActivity {

    ViewPager vp2_hint;
    TextView tv_done;
    /**
     * One dot per page, where index 0 is the first page's dot; the array length must match the
     * adapter's count of 2.
     */
    ImageView[] iv_dots = new ImageView[2];
    String Next = "NEXT";
    String Finish = "FINISH";
    String Back = "Back";
    String Skip = "Skip";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hint);
        vp2_hint = findViewById(R.id.vp2_hint);
        tv_done = findViewById(R.id.tv_done);
        iv_dots[0] = findViewById(R.id.iv_selected);
        iv_dots[1] = findViewById(R.id.iv_nonselected);

        // Create a new Adapter
        ScreenPager_Adp pagerAdapter = new ScreenPager_Adp(getSupportFragmentManager());
        // Set the Adapter to the View Pager
        vp2_hint.setAdapter(pagerAdapter);

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the Next and Finish fields, so the text last set by this
                // listener or by onPageSelected decides the action; any other text makes the click
                // do nothing.
                if (tv_done.getText().toString().equals(Next)) {
                    tv_done.setText(Finish);
                    // Moving to page 1 also fires onPageSelected(1), which sets Finish again, so
                    // the two text updates agree.
                    vp2_hint.setCurrentItem(1);
                } else if (tv_done.getText().toString().equals(Finish)) {
                    Intent mainIntent = new Intent(Hint_Activity.this, MainActivity.class);
                    startActivity(mainIntent);
                    // finish removes the intro from the back stack, so Back from MainActivity does
                    // not return here.
                    finish();
                }
            }
        });

        // Update the page dots and the button text when a page is selected
        vp2_hint.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 is treated as the second page, which holds while the
                // adapter reports 2 pages.
                if (position == 0) {
                    iv_dots[0].setImageDrawable(getResources().getDrawable(R.drawable.dots_selected));
                    iv_dots[1].setImageDrawable(getResources().getDrawable(R.drawable.dots_notselected));
                    tv_done.setText(Next);

                } else {
                    iv_dots[1].setImageDrawable(getResources().getDrawable(R.drawable.dots_selected));
                    iv_dots[0].setImageDrawable(getResources().getDrawable(R.drawable.dots_notselected));
                    tv_done.setText(Finish);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    /**
     * Builds both fragments once, together with the adapter, and hands the same instances back on
     * every request: f1 for position 0 and f2 for position 1.
     */
    class ScreenPager_Adp extends FragmentPagerAdapter {
        Fragment f1 = new Fragment_hint1();
        Fragment f2 = new Fragment_hint2();

        public ScreenPager_Adp(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return f1;
                case 1:
                    return f2;
            }
            // Positions outside 0 and 1 fall back to the first page's fragment.
            return f1;
        }

        @Override
        public int getCount() {
            return 2;
        }


    }
}
