/*
 * Shows the device's videos grouped into folders, with a search box, an adaptive banner ad and a
 * tap-through to a per-folder video screen. onCreate shows a progress dialog and starts
 * Fetch_List, which queries MediaStore off the main thread, fills arl_videoList and groups it by
 * bucket into the static arl_finalvidlist; on the main thread it then binds the list and dismisses
 * the dialog. Typing in the search box rebuilds arl_searched_folder from arl_finalvidlist and
 * rebinds the list. A folder tap resolves the folder's index in arl_finalvidlist and passes it as
 * "position" to VideoList.
 */
package remove.video.logo.video_selections;

import android.animation.Animator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

import remove.video.logo.Interface.RecyclerviewOnclicks;
import remove.video.logo.R;
import remove.video.logo.RemoveVideoLoagoAct;
import remove.video.logo.adapter.ListViewAdapter;
import remove.video.logo.adapter.Rv_Foldername_Adapter;
import remove.video.logo.model.Model_AllListFile;
import remove.video.logo.model.Model_VidList_Buketname;
import remove.video.logo.util.FileUtilsx;

public class Vid_FolderList extends AppCompatActivity implements RecyclerviewOnclicks {

    /**
     * Static so the configured loader can be reached without an activity instance; it is set by
     * initImageLoader.
     */
    public static ImageLoader imgLoader;
    /**
     * Folder groups built by Fetch_List. The list is static, so it outlives this activity, and it
     * is cleared at the start of each fetch. Positions sent to VideoList are indices into this
     * list.
     */
    public static ArrayList<Model_VidList_Buketname> arl_finalvidlist = new ArrayList<>();
    /**
     * Holds the last MediaStore cursor opened by Fetch_List, kept in a static field.
     */
    public static Cursor ecursor;
    RecyclerView rv_folderlist;
    TextView textViewTitle;
    ProgressDialog pd;
    ArrayList<Model_AllListFile> arl_videoList = new ArrayList<Model_AllListFile>();
    TextInputEditText et_search;
    LinearLayout ll_search, ll_tb, ll_iv_search;
    ImageView iv_search;
    /**
     * Subset of arl_finalvidlist whose names match the current search text; it is rebuilt on each
     * text change.
     */
    ArrayList<Model_VidList_Buketname> arl_searched_folder = new ArrayList<>();
    private AdView adView;
    private FrameLayout adContainerView;
    ListViewAdapter adapter;
    Typeface typefaceTitle;

    /**
     * While the search panel is visible, Back closes it and hides the keyboard instead of leaving
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (ll_search.getVisibility() == View.VISIBLE)
            Back_Search(getCurrentFocus());
        else
            super.onBackPressed();
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so the ad lifecycle calls are
        // guarded.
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

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView, replaces anything in the container with it, sizes it for the
     * container and requests an ad. It needs adContainerView laid out, which is why onCreate posts
     * it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_my_creation));

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units for an anchored
     * adaptive banner. For example, 1080 px at density 3.0 gives a width of 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();
        // A container that has not been measured yet reports 0, so the full screen width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videofolder_list);

        adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers the banner until after layout, when the container has a real width.
        adContainerView.post(() -> loadBanner());

        pd = new ProgressDialog(Vid_FolderList.this);
        pd.setCancelable(false);
        pd.setMessage("Fetching your Videos..");
        // The dialog is not cancelable and stays up until Fetch_List's onPostExecute dismisses it.
        pd.show();

        init();

        rv_folderlist = findViewById(R.id.rv_folderlist);

        typefaceTitle = Typeface.createFromAsset(getApplicationContext().getAssets(), FileUtilsx.appFontTitle);

        textViewTitle = findViewById(R.id.textViewTitle);

        textViewTitle.setTypeface(typefaceTitle);
        // Started last, so rv_folderlist has already been found when onPostExecute binds the
        // adapter.
        new Fetch_List().execute();
    }

    private void init() {
        et_search = findViewById(R.id.et_search);
        ll_search = findViewById(R.id.ll_search);
        iv_search = findViewById(R.id.iv_search);
        ll_tb = findViewById(R.id.ll_layoutToolbar);
        ll_iv_search = findViewById(R.id.ll_iv_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TAG", "onTextChanged: ");
                // Filters by case-insensitive substring match on the folder name, so "cam" matches
                // "Camera". Empty text matches every folder, so clearing the box restores the full
                // list.
                arl_searched_folder.clear();
                for (int i = 0; i < arl_finalvidlist.size(); i++) {
                    Log.d("TAG", "onTextChanged: " + arl_finalvidlist.get(i).getBucket_name());
                    if (arl_finalvidlist.get(i).getBucket_name().toLowerCase().contains(s.toString().toLowerCase())) {
                        Log.d("TAG", "onTextChanged: " + arl_finalvidlist.get(i).getBucket_name());
                        arl_searched_folder.add(arl_finalvidlist.get(i));
                    }
                }
                Set_Search_Recyclerview();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Starts RemoveVideoLoagoAct with only filename, under the key "videofilename".
     */
    public void callIntent(String name, String filename, String path) {
        Intent intent = new Intent(this, RemoveVideoLoagoAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("videofilename", filename);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Reads the row's _ID, which Fetch_List appends to the external video content URI to form each
     * item's URI.
     */
    private String getVideoId(Cursor original_cursor) {
        long id = original_cursor.getLong(original_cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        return "" + id;
    }

    /**
     * Configures the shared Universal Image Loader with memory and disk caching, RGB_565 bitmaps
     * (2 bytes per pixel), a 400 ms fade-in and a weakly referenced memory cache.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400))
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions)
                .build();

        imgLoader = ImageLoader.getInstance();

        imgLoader.init(config);
    }

    /**
     * Resolves a content URI to its DATA column, read from the first row of a one-off query. The
     * cursor is closed in finally even if the lookup throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Binds a new adapter over the full folder list; it is called from onPostExecute on the main
     * thread.
     */
    public void Set_Recyclerview() {
        Rv_Foldername_Adapter adapter = new Rv_Foldername_Adapter(arl_finalvidlist);
        rv_folderlist.setAdapter(adapter);
        rv_folderlist.setLayoutManager(new LinearLayoutManager(Vid_FolderList.this));
    }

    /**
     * Works like Set_Recyclerview but over the filtered list, and a new adapter is built on every
     * keystroke.
     */
    private void Set_Search_Recyclerview() {
        Log.d("TAG", "Set_Search_Recyclerview: ");
        Rv_Foldername_Adapter adapter = new Rv_Foldername_Adapter(arl_searched_folder);
        rv_folderlist.setAdapter(adapter);
        rv_folderlist.setLayoutManager(new LinearLayoutManager(Vid_FolderList.this));
    }

    /**
     * Looks up the clicked folder in the full list, so the index passed as "position" is correct
     * even when the tap came from the filtered search list.
     */
    @Override
    public void OnCLicks(Model_VidList_Buketname model_vidList_buketname) {
        for (int i = 0; i < arl_finalvidlist.size(); i++) {
            if (arl_finalvidlist.get(i).equals(model_vidList_buketname)) {
                Log.d("TAG", "OnCLicks:original obj: " + i);
                Intent intent = new Intent(Vid_FolderList.this, VideoList.class);
                intent.putExtra("position", i);
                startActivity(intent);
            }
        }
    }

    @Override
    public void On_Video_Clicks(String path) {

    }

    /**
     * Loads and groups videos. doInBackground runs the MediaStore query and the grouping on a
     * worker thread, and onPostExecute updates the UI on the main thread.
     */
    class Fetch_List extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // Cleared first so a repeat fetch does not append duplicate folders to the static
            // list.
            arl_finalvidlist.clear();
            ArrayList<String> mSelectedImagesContentUrl;
            ArrayList<String> mSelectedVideosContentUrl;
            mSelectedImagesContentUrl = new ArrayList<>();
            mSelectedVideosContentUrl = new ArrayList<>();
            String[] proj = null;
            String select = null;
            // The LIKE pattern %app_name%, used with the "not like" selection, drops every row
            // whose file path contains the app name anywhere.
            String[] selectArgs = {"%" + getResources().getString(R.string.app_name) + "%"};
            proj = new String[]{
                    MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.SIZE};
            select = MediaStore.Video.Media.DATA + " not like ? ";


            // Results come newest first by DATE_TAKEN, and that order carries into each folder and
            // into the folder order.
            ecursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, select, selectArgs, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            ecursor.moveToFirst();

            // moveToFirst is false for an empty result, so no items are added and the grouping
            // yields no folders.
            if (ecursor.moveToFirst()) {
                do {
                    Uri videosUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, getVideoId(ecursor));
                    int video_name_index = ecursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                    String name = ecursor.getString(video_name_index);
                    int bucket_name_header = ecursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                    String bucket_name = ecursor.getString(bucket_name_header);
                    int date_added_index = ecursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED);
                    String date_added = ecursor.getString(date_added_index);
                    int file_size_index = ecursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                    String file_size = ecursor.getString(file_size_index);
                    Log.e("", "==Data==" + name);
                    Log.e("", "==Data==" + getRealPathFromURI(getApplicationContext(), videosUri));
                    // Each item stores the display name, content URI, file path, bucket, date
                    // added and size, with the last two read as strings.
                    Model_AllListFile allListFile = new Model_AllListFile(name, videosUri.toString(), getRealPathFromURI(getApplicationContext(), videosUri), bucket_name, date_added, file_size);
                    arl_videoList.add(allListFile);
                } while (ecursor.moveToNext());
            }
            Create_List_According_TO_Folder(arl_videoList);
            return null;
        }

        /**
         * Groups in two passes: the first collects distinct bucket names in order of first
         * appearance, and the second scans all videos once per name. For buckets Camera, null,
         * Camera, WhatsApp, this yields folders Camera (2 videos), Main (1) and WhatsApp (1).
         */
        private void Create_List_According_TO_Folder(ArrayList<Model_AllListFile> arrayList) {
            // create different arraylist according to folder name
            ArrayList<String> folder_name = new ArrayList<>();
            for (int ifol = 0; ifol < arrayList.size(); ifol++) {
                Log.d("TAG", "Create_List_According_TO_Folder:bucketname: " + arrayList.get(ifol).getBucket_name());
                Log.d("TAG", "Create_List_According_TO_Folder:filename: " + arrayList.get(ifol).getFile_name());
                String b_name = arrayList.get(ifol).getBucket_name();
                // videos without a bucket are grouped under "Main"
                if (b_name == null) {
                    b_name = "Main";
                }
                if (!folder_name.contains(b_name)) {
                    Log.d("TAG", "Create_List_According_TO_Folder:b_name: " + b_name);
                    folder_name.add(b_name);
                }
            }
            for (int i = 0; i < folder_name.size(); i++) {
                Log.d("TAG", "Create_List_According_TO_Folder: " + i + ":" + folder_name.get(i));
            }

            // create list of Model materials according to folder name
            for (String s : folder_name) {
                ArrayList<Model_AllListFile> model_materials = new ArrayList<>();
                for (int i = 0; i < arrayList.size(); i++) {
                    String bucket = arrayList.get(i).getBucket_name();
                    // Applies the same null-to-"Main" mapping as the first pass, so bucketless
                    // videos land in the Main group.
                    if (s.equals(bucket == null ? "Main" : bucket)) {
                        model_materials.add(arrayList.get(i));
                    }
                }
                Model_VidList_Buketname main_model = new Model_VidList_Buketname(s, model_materials);
                arl_finalvidlist.add(main_model);

            }
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Runs on the main thread, so the adapter can be set here before the dialog is
            // dismissed.
            Set_Recyclerview();
            pd.dismiss();
        }
    }

    /**
     * Plays a reverse circular reveal centred on the search icon, shrinking from the toolbar width
     * to 0 over 200 ms.
     */
    public void Ext_Search() {
        Animator animator = ViewAnimationUtils.createCircularReveal(
                ll_search,
                (ll_iv_search.getRight() + ll_iv_search.getLeft()) / 2,
                (ll_iv_search.getTop() + ll_iv_search.getBottom()) / 2,
                ll_tb.getWidth(), 0);
        animator.setDuration(200);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is hidden only once the animation ends. Clearing the text then
                // triggers onTextChanged, which refills the search list with every folder.
                ll_search.setVisibility(View.INVISIBLE);
                et_search.setText("");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Starts the closing animation and hides the soft keyboard right away, without waiting for the
     * animation to end.
     */
    public void Back_Search(View view) {
        Ext_Search();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View focusedView = this.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (focusedView == null) {
            focusedView = new View(this);
        }
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

    }

    /**
     * Makes the panel visible before the reveal starts, then grows it from radius 0 to the toolbar
     * width around the search icon's centre.
     */
    public void Search(View view) {
        ll_search.setVisibility(View.VISIBLE);
        Log.d("TAG", "Show_Search:l:l: " + ll_iv_search.getLeft());
        Log.d("TAG", "Show_Search:r:r: " + ll_iv_search.getRight());
        Log.d("TAG", "Show_Search:t:t: " + ll_iv_search.getTop());
        Log.d("TAG", "Show_Search:b:b: " + ll_iv_search.getBottom());
        Animator animator = ViewAnimationUtils.createCircularReveal(
                ll_search,
                (ll_iv_search.getRight() + ll_iv_search.getLeft()) / 2,
                (ll_iv_search.getTop() + ll_iv_search.getBottom()) / 2,
                0, ll_tb.getWidth());
        animator.setDuration(200);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Focus is requested and the keyboard shown only after the reveal ends.
                et_search.requestFocus();
                InputMethodManager mgr =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                View focusedView = getCurrentFocus();
                if (focusedView == null) {
                    focusedView = new View(Vid_FolderList.this);
                }
                mgr.showSoftInput(et_search, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Behaves like the system Back, so an open search panel is closed first.
     */
    public void Back(View view) {
        onBackPressed();
    }
}
