/*
 * Counts calls to app_launched in private shared preferences and shows the caller's layout as a
 * dialog on each call whose new count is a multiple of three. The dialog's never, later and
 * rate-now views are found by id and wired here. The count and the never flag persist between
 * runs. Never and rate now both set the flag, and from then on every call returns false at once
 * without counting. Later only dismisses, so the next prompt comes three calls on.
 */
package remove.video.logo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * Asks now and then for a rating. Every LAUNCHES_UNTIL_PROMPT-th call shows the given layout as a
 * dialog, until the user has chosen never or rate now.
 */
public class AppRater {
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final String PREFS = "apprater";
    private static final String DONT_SHOW_AGAIN = "dontshowagain";
    private static final String LAUNCH_COUNT = "launch_count";

    /** Returns true when the dialog is shown, so the caller stays where it is. */
    public static boolean app_launched(final Context context, int layout, int neverId, int laterId, int rateNowId) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
            return false;
        }
        // A missing count reads as 0, so calls 3, 6, 9 and so on prompt. apply writes to disk
        // later, but the in-memory preferences hold the new count at once.
        long launchCount = prefs.getLong(LAUNCH_COUNT, 0) + 1;
        prefs.edit().putLong(LAUNCH_COUNT, launchCount).apply();
        if (launchCount % LAUNCHES_UNTIL_PROMPT != 0) {
            return false;
        }

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        // findViewById returns null for an id not in layout, so all three ids must belong to the
        // layout passed in.
        dialog.findViewById(neverId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                dialog.dismiss();
            }
        });
        dialog.findViewById(laterId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(rateNowId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).apply();
                // getPackageName makes the store link point at this app's own listing.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
                dialog.dismiss();
            }
        });
        dialog.show();
        return true;
    }
}
