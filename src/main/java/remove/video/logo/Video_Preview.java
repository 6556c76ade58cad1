/*
 * Plays one video file, named by the launching intent, in an ExoPlayer view whose built-in
 * controls are hidden, so custom play, share, delete and back buttons and a seek bar drive it.
 * Play_Video and Pause_Video are the only places that flip the shared isplay flag and start or
 * stop a handler loop that refreshes the position label and seek bar every 100 ms. Share hands the
 * file to other apps through a FileProvider URI. Delete, after confirmation, removes the file and
 * returns to My_Collections, as does back. A banner ad is loaded on creation, and an interstitial
 * is shown on one of the back paths. onCreate must bind the views before the player and click
 * handlers use them.
 */
package remove.video.logo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.ParseException;
import java.util.concurrent.TimeUnit;

import remove.video.logo.mycollection_and_preview.My_Collections;

public class Video_Preview extends AppCompatActivity {
    SimpleExoPlayerView exoPlayerview;
    ExoPlayer exoPlayer;
    MediaSource mediaSource;
    SeekBar sb_vidseekbar;
    ImageView iv_play, iv_share, iv_delete, iv_back;
    /**
     * True while playback is requested; it decides whether the play button pauses or plays.
     */
    boolean isplay = false;
    String videoPath = "";
    int pos = 0;
    TextView tv_vidname, tv_start, tv_end;
    Handler handler = new Handler();
    ProgressDialog pd = null;
    /**
     * Read from the intent; only callBackAction treats the two values differently.
     */
    boolean isFromMain = false;
    private AdView adView;
    private FrameLayout adContainerView;
    private InterstitialAd mInterstitialAd;
    /**
     * Must run after adView has been created, given its unit id and added to the container, which
     * onCreate does first.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_video_view);
        Intent i = getIntent();
        // getStringExtra returns null when the extra is missing, and videoPath.length() below
        // would then throw a NullPointerException.
        videoPath = i.getStringExtra("videourl");
        pos = i.getIntExtra("position", 0);
        isFromMain = i.getBooleanExtra("isfrommain", false);
        int len = videoPath.length();
        // Throws StringIndexOutOfBoundsException for a path shorter than five characters.
        char ext = videoPath.charAt(len - 5);
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        adContainerView.addView(adView);
        loadBanner();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Views must be bound before setExoplayer attaches the player to exoPlayerview and before
        // Onclicks registers listeners on the buttons.
        init();
        setExoplayer();
        Onclicks();
    }
    private void init() {
        exoPlayerview = findViewById(R.id.exoplayer);
        sb_vidseekbar = findViewById(R.id.sbVideo);
        iv_play = findViewById(R.id.btnPlayVideo);
        tv_vidname = findViewById(R.id.tvVideoName);
        File file = new File(videoPath);
        tv_vidname.setText(file.getName());
        tv_start = findViewById(R.id.tvStartVideo);
        tv_end = findViewById(R.id.tvEndVideo);
        iv_share = findViewById(R.id.btnShareVideo);
        iv_delete = findViewById(R.id.btnDeleteVideo);
        iv_back = findViewById(R.id.btn_back);
    }

    /**
     * Builds an extractor source from the path parsed as a URI and prepares the player.
     * playWhenReady stays at ExoPlayer's default of false, so nothing plays until Play_Video. The
     * controller is hidden so that only this screen's buttons and seek bar control playback.
     */
    private void setExoplayer() {
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer");
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        mediaSource = new ExtractorMediaSource(Uri.parse(videoPath), dataSourceFactory, extractorsFactory, null, null);
        exoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
        exoPlayerview.setPlayer((SimpleExoPlayer) exoPlayer);
        exoPlayer.prepare(mediaSource);
        exoPlayerview.setUseController(false);
        exoPlayer.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // When ready, the seek bar's max becomes the duration in milliseconds, so progress
                // values and seekTo positions share the same unit.
                if (playbackState == Player.STATE_READY) {
                    sb_vidseekbar.setMax((int) exoPlayer.getDuration());
                    try {
                        tv_start.setText(formatTimeUnit(exoPlayer.getCurrentPosition()));
                        tv_end.setText(formatTimeUnit(exoPlayer.getDuration()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // At the end the player seeks back to 100 ms and the bar follows. Pause_Video then
                // resets the button to play and stops the refresh loop, so the next tap replays
                // from near the start.
                if (playbackState == Player.STATE_ENDED) {
                    exoPlayer.seekTo(100);
                    sb_vidseekbar.setProgress((int) exoPlayer.getCurrentPosition());
                    Pause_Video();
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
        sb_vidseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. Without this check, the runnable's setProgress every 100
                // ms would trigger a seek each time.
                if (fromUser) {
                    exoPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Formats milliseconds as minutes and seconds, with seconds taken as the remainder after whole
     * minutes. For example, 125000 ms gives 2 minutes and 125 - 120 = 5 s, so "02:05". Hours are
     * not split out, so 3725000 ms gives "62:05".
     */
    public static String formatTimeUnit(long millis) throws ParseException {
               return (String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
    }

    private void Onclicks() {
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on isplay rather than the player's state, so the flag must stay in step
                // with Play_Video and Pause_Video.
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

    /**
     * Pauses first so the video does not keep playing behind the chooser. The authority string
     * must match a FileProvider declared for the app, otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    private void Share_Video() {
        Pause_Video();
        String shareBody = getResources().getString(R.string.app_name);
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
        Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "remove.video.logo.provider", new File(videoPath));
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(share, "Share Video"));
    }

    /**
     * Pauses, then asks for confirmation; Cancel and dismissing the dialog leave the file and the
     * screen unchanged.
     */
    private void Delete_Video() {
        Pause_Video();
        new AlertDialog.Builder(Video_Preview.this).
                setMessage("Are you sure you want to delete this file ?").setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(videoPath);
                // If the file no longer exists, nothing happens and the user stays on this screen.
                // If it exists, the app navigates away even when deletion fails.
                if (file.exists()) {
                    if (file.delete()) {
                        file = new File(videoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        // Rescans the deleted path so the media store drops its entry for the
                        // file.
                        MediaScannerConnection.scanFile(Video_Preview.this, new String[]{videoPath}, null, null);
                        // The spinner is shown just before the activity finishes; onDestroy
                        // dismisses it so its window does not outlive the activity.
                        pd = new ProgressDialog(Video_Preview.this);
                        pd.setMessage("Deleting Video...");
                        pd.show();
                        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        pd.setCancelable(false);
                        pd.setCanceledOnTouchOutside(false);
                        pd.getVolumeControlStream();
                    } else {
                        System.out.println("file not Deleted :");
                    }

                    // Both branches are identical: they open My_Collections with CLEAR_TOP and
                    // NEW_TASK, slide in, and finish this screen.
                    if (isFromMain) {
                        Intent intent = new Intent(Video_Preview.this, My_Collections.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
                        finish();
                    } else {
                        Intent intent = new Intent(Video_Preview.this, My_Collections.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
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
     * Stops playback and removes any pending vid_runnable, which ends the refresh loop. Called on
     * the pause tap, at end of playback, before share and delete, on back and in onPause.
     */
    public void Pause_Video() {
        exoPlayer.setPlayWhenReady(false);
        iv_play.setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
        handler.removeCallbacks(vid_runnable);
        isplay = false;
    }

    /**
     * Starts playback and the refresh loop; the first update runs 100 ms later.
     */
    public void Play_Video() {
        exoPlayer.setPlayWhenReady(true);
        iv_play.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
        Set_Handler();
        isplay = true;
    }

    // Refreshes the position label and seek bar, then reschedules itself
    Runnable vid_runnable = new Runnable() {
        @Override
        public void run() {
            try {
                tv_start.setText(formatTimeUnit(exoPlayer.getCurrentPosition()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Progress is set in milliseconds, matching the max set when the player became ready.
            sb_vidseekbar.setProgress((int) exoPlayer.getCurrentPosition());
            Set_Handler();
        }
    };

    /**
     * Posts one delayed run of vid_runnable; the runnable calls this again, which makes the loop,
     * until Pause_Video removes the pending callback.
     */
    private void Set_Handler() {
        handler.postDelayed(vid_runnable, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground stops both the sound and the handler loop, so the loop does not
        // keep touching views while the screen is hidden.
        Pause_Video();
    }

    @Override
    public void onBackPressed() {
        Pause_Video();
        // Navigation happens here only when AppRater.app_launched returns false; otherwise this
        // method leaves the screen in place.
        if (!AppRater.app_launched(Video_Preview.this, R.layout.dialog_rateus, R.id.tv_never, R.id.tv_later, R.id.tv_ratenow)) {
            callBackAction();
        }
    }

    /**
     * Both branches open My_Collections with CLEAR_TOP and NEW_TASK. Only the non-main branch
     * shows the interstitial, and only if it has finished loading; otherwise it logs and finishes
     * without an ad.
     */
    void callBackAction(){
        if (isFromMain) {
            Intent intent = new Intent(Video_Preview.this, My_Collections.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
            finish();
        }else {
            Intent intent = new Intent(Video_Preview.this, My_Collections.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            finish();
        }
    }

    /**
     * Every exit path the user takes ends here, so the player is released as the activity
     * finishes; onDestroy releases it too when the system destroys the screen without finish.
     */
    @Override
    public void finish() {
        super.finish();
        exoPlayer.release();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the deletion spinner, if one was shown, before the activity's window goes
        // away.
        if (pd != null) {
            pd.dismiss();
        }
        exoPlayer.release();
        super.onDestroy();
    }
}
