/*
 * Lists the videos in a RemoveLogo storage folder in a two-column grid, with multi-select delete
 * and an adaptive banner ad. onCreate binds the views, posts the banner load until after layout
 * and starts Fetch_Videos. Fetch_Videos scans the folder off the main thread into
 * arl_Final_Vid_List, then builds the adapter through Set_Recyclerview. The adapter reports
 * selection changes through the RecyclerviewOnClick_And_LongClicks callbacks, which swap ll_main
 * and ll_selections. Delete removes the chosen files and their entries from the same list the
 * adapter shows. Back first leaves selection mode, then returns to MainActivity.
 */
package remove.video.logo.mycollection_and_preview;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import remove.video.logo.Interface.RecyclerviewOnClick_And_LongClicks;
import remove.video.logo.MainActivity;
import remove.video.logo.R;
import remove.video.logo.VideoPreview;
import remove.video.logo.model.Model_PreviewDetails;
import remove.video.logo.model.VideoData;
import remove.video.logo.util.FileUtilsx;
import remove.video.logo.util.StorageUtils;

public class My_Collections extends AppCompatActivity implements RecyclerviewOnClick_And_LongClicks {

    RecyclerView rv_vidlist;
    Rv_VidList_Adapter adp_vidlist;
    /**
     * Absolute paths of folder files with a video extension, newest first; rebuilt on each fetch
     * and then turned into arl_Final_Vid_List.
     */
    ArrayList<String> arl_VidLis = new ArrayList<>();
    /**
     * Passed by reference to Rv_VidList_Adapter, so removals here appear in the grid after
     * notifyDataSetChanged; it holds only files whose duration was read as nonzero.
     */
    public ArrayList<Model_PreviewDetails> arl_Final_Vid_List = new ArrayList<>();

    LinearLayout ll_main, ll_selections;
    TextView tv_count, tv_novideos;
    Cursor cursor;
    ProgressDialog pd;

    protected final int LOADING_DIALOG = 1;

    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle forward checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Load the banner in the app
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_my_creation));
        // Emptying the container before adding keeps only this AdView inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        adView.loadAd(adRequest);

    }

    /**
     * Gets an anchored adaptive banner size for the width of the ad container,
     * or the screen width if the container has not been laid out yet.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 until the container has been measured, which is why onCreate posts
        // loadBanner instead of calling it directly.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the adaptive size call; for example, 1080 px at density 3.0
        // gives a 360 dp width.
        int adWidth = (int) (adWidthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__collections);
        adContainerView = findViewById(R.id.ad_view_container);
        // Post a Runnable that loads banner to run after the view has been laid out.
        adContainerView.post(this::loadBanner);

        init();
        // The fetch must start after init, because its result step uses the views bound there.
        new Fetch_Videos().execute();
    }

    private void init() {
        rv_vidlist = findViewById(R.id.rv_vidlist);
        ll_main = findViewById(R.id.ll_main);
        ll_selections = findViewById(R.id.ll_selections);
        tv_count = findViewById(R.id.tv_count);
        tv_novideos = findViewById(R.id.tv_novideos);
    }


    @Override
    public void OnClicks(int count) {
        // Shows how many videos are currently checked, as reported by the adapter after each
        // checkbox change.
        tv_count.setText("" + count);
    }

    @Override
    public void Selection_Clear() {
        ll_selections.setVisibility(View.INVISIBLE);
        ll_main.setVisibility(View.VISIBLE);
    }

    @Override
    public void Selection_Started() {
        ll_selections.setVisibility(View.VISIBLE);
        ll_main.setVisibility(View.INVISIBLE);
    }

    public void btn_Set_Selections(View view) {
        // With an empty list, or before the list is shown, there is nothing to select, so only a
        // toast is shown.
        if (arl_Final_Vid_List.size() == 0 || adp_vidlist == null) {
            Toast.makeText(this, "There is no videos for delete", Toast.LENGTH_SHORT).show();
        } else {
            // Set_Multiple_Delete makes rebinding restore check states; the bars are swapped here
            // because no checkbox event has fired yet.
            adp_vidlist.Set_Multiple_Delete();
            ll_main.setVisibility(View.INVISIBLE);
            ll_selections.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from the Cancel button, after a deletion and from Back; it uses adp_vidlist, which
     * exists once Set_Recyclerview has run. The view argument is not read.
     */
    public void btn_Clear_Selections(View view) {
        adp_vidlist.Clear_Selctions();
        ll_main.setVisibility(View.VISIBLE);
        ll_selections.setVisibility(View.INVISIBLE);
        // Re-checks emptiness because a deletion can leave the list empty, which then shows the
        // no-videos text.
        if (arl_Final_Vid_List.size() == 0) {
            tv_novideos.setVisibility(View.VISIBLE);
            rv_vidlist.setVisibility(View.INVISIBLE);
        } else {
            tv_novideos.setVisibility(View.INVISIBLE);
            rv_vidlist.setVisibility(View.VISIBLE);
        }
    }


    public void Delete(View view) {
        // This is the adapter's own selection list, not a copy, so the delete loop below must
        // finish before Clear_Selctions empties it.
        ArrayList<Model_PreviewDetails> arl_delete = adp_vidlist.get_List();
        if (arl_delete.isEmpty()) {
            Toast.makeText(this, "Select any video to delete !", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            // The count in the message is taken when the dialog is built; for example, 3 checked
            // videos read "delete 3 videos".
            alert.setMessage("Are you want to delete " + arl_delete.size() + " videos ?").setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    for (Model_PreviewDetails m : arl_delete) {
                        File file = new File(m.getVid_Path());
                        file.delete();
                        // ArrayList.remove matches by equals, and the selected entries are the
                        // same model objects taken from this list.
                        arl_Final_Vid_List.remove(m);
                    }
                    adp_vidlist.notifyDataSetChanged();
                    adp_vidlist.Clear_Selctions();
                    // Restores the normal bar and picks the empty or grid view for the list as it
                    // is after deletion.
                    btn_Clear_Selections(view);
                }

            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {

                }
            }).show();
        }
    }

    private void Set_Recyclerview() {
        adp_vidlist = new Rv_VidList_Adapter(arl_Final_Vid_List);
        rv_vidlist.setAdapter(adp_vidlist);
        rv_vidlist.setLayoutManager(new GridLayoutManager(this, 2));

        // With no videos, the grid is hidden and the no-videos text is shown in its place.
        if (arl_Final_Vid_List.size() == 0) {
            tv_novideos.setVisibility(View.VISIBLE);
            rv_vidlist.setVisibility(View.INVISIBLE);
        } else {
            tv_novideos.setVisibility(View.INVISIBLE);
            rv_vidlist.setVisibility(View.VISIBLE);
        }
    }

    private boolean getVideoList() {
        if (FileUtilsx.videoList.size() > 0) {
            FileUtilsx.videoList.clear();
        }
        cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATA},
                MediaStore.Video.Media.DATA + " like ? ", new String[]{"%" + "RemoveLogo" + "%"},
                " " + MediaStore.Video.Media._ID + " DESC");
        int count = cursor.getCount();
        if (count > 0) {
            int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            cursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                long videoId = cursor.getLong(idColumn);
                int displayNameColumn = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                String displayName = cursor.getString(displayNameColumn);

                int videoPathColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                String videoPath = cursor.getString(videoPathColumn);
                String imageUriPath = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Video.Media.DATA));
                int durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                long duration = cursor.getLong(durationColumn);
                VideoData videoData = new VideoData();
                videoData.videoId = videoId;
                videoData.videoName = displayName;
                videoData.videoPath = videoPath;
                videoData.duration = duration;
                videoData.thvideoPath = imageUriPath;
                FileUtilsx.videoList.add(videoData);
                cursor.moveToNext();
            }
            return true;
        } else {
            return false;
        }
    }

    public void Back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While selecting, Back only leaves selection mode. Otherwise it opens MainActivity with
        // CLEAR_TOP, so an existing MainActivity in the task is reused and the activities above it
        // are closed.
        if (ll_selections.getVisibility() == View.VISIBLE) {
            btn_Clear_Selections(getCurrentFocus());
        } else {
            Intent intent = new Intent(My_Collections.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
            finish();
        }
    }

    /**
     * doInBackground runs on a worker thread and fills both lists; onPostExecute then shows them.
     * The dialog is created in a Runnable posted to the main looper, so it appears on a later turn
     * of the main loop.
     */
    class Fetch_Videos extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    pd = new ProgressDialog(My_Collections.this);
                    pd.setMessage("Fetching Videos");
                    pd.show();
                }
            });
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            // Both lists are cleared first, so a repeated fetch starts from empty.
            arl_VidLis.clear();
            arl_Final_Vid_List.clear();
            StorageUtils storageUtils = new StorageUtils(My_Collections.this);
            File filepath = storageUtils.getCreateStorageDirectoryPath("RemoveLogo");

            if (!filepath.exists()) {
                // Creating the folder when it is missing lets listFiles return an empty array
                // rather than fail; the null checks below still cover a failed listing.
                filepath.mkdirs();
            }

            File[] filename = filepath.listFiles();
            // Newest files first
            if (filename != null)
                Arrays.sort(filename, new Comparator<File>() {
                    public int compare(File file1, File file2) {

                        // Sorts newest first; a file modified at time 200 compares as -1 against
                        // one at 100, so it comes earlier.
                        if (file1.lastModified() > file2.lastModified()) {
                            return -1;
                        } else if (file1.lastModified() < file2.lastModified()) {
                            return +1;
                        } else {
                            return 0;
                        }

                    }
                });


            if (filename != null) {
                for (File file : filename) {

                    // endsWith is case-sensitive, so for example a file ending in ".MP4" is not
                    // listed.
                    if ((file.getName().endsWith(".avi")
                            || file.getName().endsWith(".mp4")
                            || file.getName().endsWith(".mkv")
                            || file.getName().endsWith(".wmv")
                            || file.getName().endsWith(".mov")
                            || file.getName().endsWith(".flv"))
                            && !arl_VidLis.contains(file)) {
                        arl_VidLis.add(file.getAbsolutePath());
                    }
                }
            }

            for (String path : arl_VidLis) {
                Model_PreviewDetails model_previewDetails = new Model_PreviewDetails();
                // A fresh retriever is created for each file and released in finally, even when
                // reading fails.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                long duration = 0;
                try {
                    retriever.setDataSource(My_Collections.this,
                            Uri.fromFile(new File(path)));
                    String time = retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // Long.parseLong throws NumberFormatException, a RuntimeException, when the
                    // duration key is absent or not numeric, so duration stays 0.
                    duration = Long.parseLong(time);
                } catch (RuntimeException ex) {
                    // Unreadable files keep a duration of 0 and are skipped below
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // The duration is formatted for every file, but only files with a nonzero
                    // duration are kept below.
                    model_previewDetails.setVid_Duration(VideoPreview.formatTimeUnit(duration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only files with a readable nonzero duration enter the grid, and the path is set
                // just for those.
                if (duration != 0) {
                    model_previewDetails.setVid_Path(path);
                    arl_Final_Vid_List.add(model_previewDetails);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Both Runnables go to the same main looper in order, so the dialog created in
                    // onPreExecute exists by the time it is dismissed here.
                    pd.dismiss();
                    Set_Recyclerview();
                }
            });
        }
    }
}
