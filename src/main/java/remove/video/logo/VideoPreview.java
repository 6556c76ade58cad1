/*
 * Plays one video file whose path arrives in the launching intent, with a play/pause button, a
 * seek bar that a repeating handler task keeps in step, and share and delete actions. onCreate
 * reads the intent and gets the duration from MediaMetadataRetriever. Then init binds the views,
 * and only after that do setUpPlayer and Onclicks attach listeners to them. Only Play_Video and
 * Pause_Video change isplay, and they also start or stop the 100 ms update loop. A banner and an
 * interstitial ad are loaded at start, and callBackAction and a confirmed delete both open
 * My_Collections and finish this screen.
 */
package remove.video.logo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import remove.video.logo.mycollection_and_preview.My_Collections;

public class VideoPreview extends AppCompatActivity {

    VideoView vvScreen;
    /**
     * True while the video is playing; the play button reads it to choose between pausing and
     * playing.
     */
    boolean isplay = false;
    ImageView iv_share, iv_delete, iv_play, iv_back;
    /**
     * File path taken from the "videourl" extra; playback, the name label, sharing and deleting
     * all use it.
     */
    String videoPath = "";
    TextView tv_vidname, tv_start, tv_end;
    SeekBar sb_vidseekbar;
    int pos = 0;
    /**
     * Read from the "isfrommain" extra; when false, callBackAction also shows the interstitial ad.
     */
    boolean isFromMain = false;
    /**
     * Created while the activity is built, so vid_runnable runs on that thread's looper, the UI
     * thread.
     */
    Handler handler = new Handler();
    private AdView adView;
    private FrameLayout adContainerView;

    private InterstitialAd mInterstitialAd;
    String TAG = "adsLog";
    /**
     * Formats as minutes and seconds, with no hour field. For example, 125000 ms is 125 s and 2
     * min, so the remainder is 125 - 120 = 5 and the result is "02:05". 3725000 ms gives "62:05".
     */
    public static String formatTimeUnit(final long millis) throws ParseException {
        long remainder = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis));

        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), remainder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null until loadBanner runs from the post in onCreate, so a resume before
        // that has nothing to resume.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // pd is only set after a successful delete, which then finishes the activity; dismissing
        // it here stops the dialog from outliving its window.
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_preview));
        // Clearing the container first means a repeated call leaves just one banner in it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // The width is in pixels and is 0 if the container has not been laid out yet, so the
        // screen width is used instead. For example, 1080 px at density 2.75 gives 392 dp.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading runs asynchronously. mInterstitialAd stays null until onAdLoaded, so leaving
        // early finds no ad and showInterstitialAd only logs.
        InterstitialAd.load(this, getString(R.string.full_preview_back), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

    void showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing the reference once the ad is shown keeps the same ad object from
                    // being shown a second time.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            Log.d(TAG, "The interstitial ad wasn't ready yet.");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_video_view);
        Intent intent = getIntent();
        // The "position" extra read below is stored in pos, but nothing in this activity reads it
        // afterward.
        videoPath = intent.getStringExtra("videourl");


        vvScreen = findViewById(R.id.vvScreen);
        pos = intent.getIntExtra("position", 0);
        isFromMain = intent.getBooleanExtra("isfrommain", false);

        vvScreen.setVideoPath(videoPath);
        adContainerView = findViewById(R.id.ad_view_container);
        // durationMs is a field that defaults to 0. If the metadata can't be read, the seek bar
        // max stays 0 and the end label shows "00:00".
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException ex) {
            // unreadable duration leaves durationMs unchanged
        } finally {
            try {
                // The release runs in finally, so it happens on both the success path and the
                // failure path.
                retriever.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Posting to the container waits until after layout, so getAdSize can usually read the
        // container's real measured width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        loadInterstitialAd();
        // init must run before setUpPlayer, Onclicks and the seek bar setup below, because they
        // use the views it assigns.
        init();
        setUpPlayer();
        Onclicks();
        // The max is set in milliseconds so that seek bar progress maps directly onto
        // VideoView.seekTo and getCurrentPosition, which also use milliseconds.
        sb_vidseekbar.setMax((int) durationMs);
        try {
            tv_end.setText(formatTimeUnit(durationMs));
            tv_start.setText(formatTimeUnit(0));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void init() {
        sb_vidseekbar = findViewById(R.id.sbVideo);
        iv_play = findViewById(R.id.btnPlayVideo);
        tv_vidname = findViewById(R.id.tvVideoName);
        // Reads videoPath, so init must run after onCreate has set it from the intent.
        File vid_file = new File(videoPath);
        tv_vidname.setText(vid_file.getName());
        tv_start = findViewById(R.id.tvStartVideo);
        tv_end = findViewById(R.id.tvEndVideo);
        iv_share = findViewById(R.id.btnShareVideo);
        iv_delete = findViewById(R.id.btnDeleteVideo);
        iv_back = findViewById(R.id.btn_back);
    }

    private void setUpPlayer() {

        vvScreen.setOnCompletionListener(
                new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        // At the end of the video this resets the icon, stops the update loop and
                        // clears isplay, so the next tap restarts playback.
                        Pause_Video();
                    }
                });
        sb_vidseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // vid_runnable's own setProgress calls also reach this listener. Without this
                // check, every tick would seek the video to the spot where it already is.
                if (fromUser) {
                    vvScreen.seekTo(progress);
                }
            }
        });
    }

    private void Onclicks() {
        iv_play.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                if (isplay) {
                    Pause_Video();
                } else {
                    Play_Video();
                }
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Share_Video();
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Delete_Video();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    private void Share_Video() {
        // Pauses first so playback and the update loop don't keep running behind the chooser.
        Pause_Video();
        String shareBody = getResources().getString(R.string.app_name);
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);

        Uri fileUri;
        // The authority must match a FileProvider declared for this package. The content URI lets
        // the receiving app read the file without its raw path.
        fileUri = FileProvider.getUriForFile(getApplicationContext(), "remove.video.logo.provider", new File(videoPath));

        sharingIntent.setType("video/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(sharingIntent, "Share Video"));

    }

    /**
     * Progress dialog shown during deletion; onDestroy dismisses it.
     */
    ProgressDialog pd = null;

    private void Delete_Video() {
        Pause_Video();
        new AlertDialog.Builder(VideoPreview.this).setMessage("Are you sure you want to delete this file ?")
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File delfile = new File(videoPath);
                        // If the file no longer exists, nothing happens: the dialog closes and
                        // this screen stays open.
                        if (delfile.exists()) {
                            if (delfile.delete()) {
                                File file = new File(videoPath);
                                if (file.exists()) {
                                    file.delete();
                                }
                                // Rescanning the path lets the media store drop its entry for the
                                // removed file.
                                MediaScannerConnection.scanFile(VideoPreview.this, new String[]{videoPath}, null, null);
                                // The dialog is shown just before finish() below, and onDestroy
                                // then dismisses it.
                                pd = new ProgressDialog(VideoPreview.this);
                                pd.setMessage("Deleting Video...");
                                pd.show();
                                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                pd.setCancelable(false);
                                pd.setCanceledOnTouchOutside(false);
                                pd.getVolumeControlStream();


                            } else {
                                System.out.println("file not Deleted :");
                            }
                            // This runs whether or not the delete succeeded. Both branches return
                            // to My_Collections and clear the activities above it, and unlike
                            // callBackAction neither shows an interstitial.
                            if (isFromMain) {
                                Intent ob = new Intent(VideoPreview.this, My_Collections.class);
                                ob.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(ob);
                                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
                                finish();
                            } else {

                                Intent ob = new Intent(VideoPreview.this, My_Collections.class);
                                ob.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(ob);
                                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
                                finish();
                            }
                        }

                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCancelable(true).show();

    }

    /**
     * Can be called when already paused; removing callbacks that are not queued has no effect.
     */
    public void Pause_Video() {

        vvScreen.pause();
        iv_play.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
        // Removing the posted runnable is what stops the 100 ms position loop.
        handler.removeCallbacks(vid_runnable);
        isplay = false;
    }

    /**
     * The play button calls this only when isplay is false, after Pause_Video has removed any
     * queued update, so a single update chain runs at a time.
     */
    public void Play_Video() {
        vvScreen.start();
        iv_play.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
        Set_Handler();
        isplay = true;
    }

    /*----Try get the video current pos and set to the seekbar ------*/
    private void Set_Handler() {
        // A 100 ms delay gives about ten seek bar and time label updates per second.
        handler.postDelayed(vid_runnable, 100);
    }

    /*----get the vid current pos ------*/
    Runnable vid_runnable = new Runnable() {

        public void run() {
            try {
                tv_start.setText(formatTimeUnit(vvScreen.getCurrentPosition()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The position is in milliseconds, the same unit as the max set from durationMs.
            sb_vidseekbar.setProgress(vvScreen.getCurrentPosition());
            // Each run posts itself again, so the loop continues until Pause_Video removes it.
            Set_Handler();
        }

    };
    /**
     * Video length in milliseconds, filled from metadata in onCreate; 0 if unreadable.
     */
    long durationMs;

    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
        // Stops playback and the update loop while the activity is not in the foreground.
        Pause_Video();
    }

    @Override
    public void onBackPressed() {
        Pause_Video();
        // When AppRater.app_launched returns true, callBackAction is not called here, so the
        // screen stays open.
        if (!AppRater.app_launched(VideoPreview.this, R.layout.dialog_rateus, R.id.tv_never, R.id.tv_later, R.id.tv_ratenow)) {
            callBackAction();
        }
    }

    void callBackAction() {
        // Only the non-isFromMain branch shows the interstitial. It does so after My_Collections
        // is started and before this activity finishes.
        if (isFromMain) {
            Intent ob = new Intent(VideoPreview.this, My_Collections.class);
            ob.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ob);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
            finish();
        } else {
            Intent ob = new Intent(VideoPreview.this, My_Collections.class);
            ob.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(ob);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
            showInterstitialAd();
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
