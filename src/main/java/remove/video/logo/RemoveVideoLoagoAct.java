/*
 * Lets the user pick a time range and a rectangle over a video, then runs ffmpeg to blur that
 * rectangle in the trimmed clip and opens the result in a preview screen. onCreate takes the file
 * path from retained state or the launching intent, and initVideoView sizes the crop view and the
 * video view to the same box that fits the screen width. Once the player is prepared, the range
 * seek bar writes start and stop in milliseconds into videoPlayerState. A 50 ms handler loop stops
 * playback at the right thumb. The trim button maps the crop box to video pixels with
 * setRealPosition, and CompressTask builds the command with make and runs it asynchronously,
 * posting progress and completion to the main thread.
 */
package remove.video.logo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ParseException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import remove.video.logo.model.VideoPlayerState;
import remove.video.logo.util.FileUtilsx;
import remove.video.logo.util.TimeUtils;

@SuppressWarnings("ALL")
public class RemoveVideoLoagoAct extends AppCompatActivity  implements SeekBar.OnSeekBarChangeListener{
    /**
     * Crop view laid over the video. initVideoView gives it the same layout size as the video
     * view, so the selected rectangle lines up with the picture, and CompressTask reads its crop
     * rectangle and layout size to build the command.
     */
    CropImageView cv;
    /**
     * Filled by make and read by CompressTask straight afterwards; it only ever holds the latest
     * command.
     */
    String[] args ;
    private Bitmap bm;
    MediaMetadataRetriever retriever;
    /**
     * Static scratch value written on every getTimeForTrackFormat call, so it is shared by all
     * instances of this activity.
     */
    static int temptime;
    private static final int MY_NOTIFICATION_ID = 1;
    /**
     * "HH:MM:SS" strings from getTimeForTrackFormat, refreshed whenever the range seek bar moves.
     */
    String startTime = "00",endTime;
    /**
     * Last thumb positions in milliseconds; the completion listener seeks back to sb_left.
     */
    int sb_left,sb_right;
    protected final int LOADING_DIALOG = 1;
    boolean ok = false;
    private TextView textViewLeft,textViewRight,textName;
    private TextView detailView;
    VideoSliceSeekBarH videoSliceSeekBar;
    ImageView videoControlBtn,btn_back;
    private VideoView videoView;
    /**
     * Holds the filename and the start and stop in milliseconds.
     * onRetainCustomNonConfigurationInstance returns it so a recreated activity keeps the same
     * file and range.
     */
    private VideoPlayerState videoPlayerState= new VideoPlayerState();

    String path = null;
    ProgressDialog pd = null;
    /**
     * Fitted view size from initVideoView, used to scale frames taken outside the prepared
     * listener.
     */
    int final_width,final_height;
    FrameLayout flVideoView ;
    private float videoSeconds;
    /**
     * Matches ffmpeg log text such as "time=00:01:23.45"; only durationToProgress uses it.
     */
    String timeRe = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    /**
     * Width and height as stored in the file, before any rotation, plus the rotation from the
     * metadata. oVWidth and oVHeight are swapped wherever rotationDegree is 90 or 270.
     */
    int oVWidth,oVHeight,rotationDegree,screenWidth;
    InterstitialAd mInterstitialAd;
    /**
     * last is the progress returned by durationToProgress when a log line has no time; percent is
     * the figure shown in the progress dialog.
     */
    int last = 0;
    double percent = 0;
    /**
     * Set by onPause so that the next prepared callback restores the frame at the saved start
     * instead of resetting the range to the whole clip.
     */
    boolean onResume = false;

    /**
     * Sets the icon for the action that the next tap will perform, then lets performVideoViewClick
     * toggle playback.
     */
    View.OnClickListener onclickplayvideo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoView != null && videoView.isPlaying()) {
                videoControlBtn.setImageDrawable(getDrawable(R.drawable.ic_play));
            } else {
                videoControlBtn.setImageDrawable(getDrawable(R.drawable.ic_pause));
            }
            performVideoViewClick();
        }
    };

    protected void onPause() {
        super.onPause();
        Log.i("VideoView", "In on pause");
        // Stores the position the player paused at in the player state.
        videoPlayerState.setCurrentTime(videoView.getCurrentPosition());
        videoControlBtn.setImageDrawable(getDrawable(R.drawable.ic_play));
        onResume=true;
    }

    /**
     * Starting, seeking and then pausing shows the frame at the saved start without playing; the
     * thumbs are then put back to the saved range.
     */
    protected void onResume() {
        super.onResume();
        Log.i("VideoView", "In on resume");
        Log.d("TAG", "onResume: "+videoPlayerState.getStart());
        Log.d("TAG", "onResume: "+videoPlayerState.getStop());
        videoView.start();
        videoView.seekTo(videoPlayerState.getStart());
        videoView.pause();
        videoSliceSeekBar.setLeftProgress(videoPlayerState.getStart());
        videoSliceSeekBar.setRightProgress(videoPlayerState.getStop());
    }
    /**
     * Does not call the superclass, so the back key only leaves the screen through the dialog's
     * Yes button. Before asking, it pauses and hands the current frame to the crop view.
     */
    public void onBackPressed() {
    videoControlBtn.setImageDrawable(getDrawable(R.drawable.ic_play));
        videoView.pause();
        MediaMetadataRetriever mdr = new MediaMetadataRetriever();
        mdr.setDataSource(videoPlayerState.getFilename());
        // getFrameAtTime expects microseconds. The L suffix keeps the product in long; in int it
        // would overflow past about 2,147,483 ms, roughly 35.8 minutes.
        Bitmap frame = Bitmap.createScaledBitmap(mdr.getFrameAtTime(videoView.getCurrentPosition()*1000L), final_width, final_height, true);
        try { mdr.release(); } catch (Exception e) { }
        cv.Set_Blur_With_Bitmap(frame);
        new AlertDialog.Builder(this).setMessage("Are you sure you want discard changes ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(true).show();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cut_view);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_removelogo_done));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

       textViewLeft = findViewById(R.id.left_pointer);
        textViewRight = findViewById(R.id.right_pointer);
        textName = findViewById(R.id.textfilename);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        screenWidth = FileUtilsx.getScreenWidth();
        flVideoView = findViewById(R.id.flv);
        videoControlBtn = findViewById(R.id.buttonply);
        videoControlBtn.setOnClickListener(onclickplayvideo);
        cv = findViewById(R.id.cropperView);
        cv.setVisibility(View.VISIBLE);
        videoSliceSeekBar = findViewById(R.id.seek_bar);
        sb_blurdensity = findViewById(R.id.sb_blurdensity);
        bm = BitmapFactory.decodeResource(getResources(),R.drawable.trann);
        // After a configuration change the retained player state supplies the file; otherwise the
        // "videofilename" extra is read and its last path segment is shown, e.g.
        // "/sdcard/Movies/a.mp4" shows "a.mp4".
        Object obj = getLastCustomNonConfigurationInstance();
        if (obj != null) {
            videoPlayerState = (VideoPlayerState) obj;
            path = videoPlayerState.getFilename();
        } else
        {
            final Bundle extras = getIntent().getExtras();
            videoPlayerState.setFilename( extras.getString("videofilename"));
            path=extras.getString("videofilename");
            String fName[] = extras.getString("videofilename").split("/");
            textName.setText(fName[fName.length-1]);
        }

        videoView = findViewById(R.id.videoView1);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Toast.makeText(RemoveVideoLoagoAct.this, "can't play video", Toast.LENGTH_LONG).show();
                return true;
            }
        });


        initVideoView();

        TextView trimBtn = findViewById(R.id.trimbut);
        trimBtn.setOnClickListener(trimClickListener());
        // Only touches from the user are passed to the crop view; changes made in code are
        // ignored.
        sb_blurdensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser){
                    cv.Set_Density(progress);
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
    boolean focusHandled =false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The body runs only once; the trim click also sets the flag, so it is skipped after a
        // trim has started.
        if (!focusHandled){
            Bitmap mm = Bitmap.createScaledBitmap(bm, videoView.getWidth(),videoView.getHeight(), false);

            focusHandled=true;

        }
    }
    /**
     * Passed back to onCreate through getLastCustomNonConfigurationInstance when the activity is
     * recreated.
     */
    public Object onRetainCustomNonConfigurationInstance() {
        Log.i("VideoView", "In on retain");
        return videoPlayerState;
    }

    /**
     * Reads size and rotation from the file, fits both views into a screen-width box, and installs
     * the prepared and completion listeners that drive the range seek bar.
     */
    private void initVideoView() {
        videoView.setVideoPath(path);
        endTime = getTimeForTrackFormat(videoView.getDuration(),true);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(path);
        oVWidth = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        oVHeight = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        // The rotation metadata key exists from API 17 on, which is why the check is strictly
        // greater than JELLY_BEAN; older devices are treated as unrotated.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            rotationDegree = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        }else{
            rotationDegree = 0;
        }
        try { mmr.release(); } catch (Exception e) { }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cv.getLayoutParams();
        // For 90 or 270 degrees the picture is shown turned, so the stored height becomes the
        // on-screen width. For example, a stored 1920x1080 at 90 degrees on a 1080 px screen gives
        // height 1080 and width 1080/(1920/1080) = 607.
        if (rotationDegree==90||rotationDegree==270){
            if (oVWidth>=oVHeight){
                if (oVWidth>=screenWidth){
                    params.height=screenWidth;
                    params.width = (int)(screenWidth/((float)oVWidth/(float)oVHeight));
                }else {
                    params.height=screenWidth;
                    params.width = (int)(screenWidth/((float)oVWidth/(float)oVHeight));
                }

            }else {
                if (oVHeight>=screenWidth){
                    params.width=screenWidth;
                    params.height = (int)(screenWidth/((float)oVHeight/(float)oVWidth));
                }else {
                    // Example: stored 480x640 turned 90 degrees on a 1080 px screen gives height
                    // 480*1080/640 = 810 and width 1080.
                    params.height=(int)(oVWidth*((float)screenWidth/(float)oVHeight));
                    params.width=(screenWidth);
                }
            }
        }else {
            // Unrotated landscape: 1920x1080 on a 1080 px screen gives width 1080 and height
            // 1080/(1920/1080) = 607.
            if (oVWidth>=oVHeight){
                if (oVWidth>=screenWidth){
                    params.width=screenWidth;
                    params.height = (int)(screenWidth/((float)oVWidth/(float)oVHeight));
                }else {
                    // Smaller landscape video is scaled up to the full width; 1280x720 on a 1080
                    // px screen gives height 720*1080/1280 = 607.
                    params.width=screenWidth;
                    params.height = (int)(oVHeight*((float)screenWidth/(float)oVWidth));
                }

            }else {
                // Portrait that is at least screen-wide: 1080x1920 gives width 1080/(1920/1080) =
                // 607 and height 1080.
                if (oVHeight>=screenWidth){
                    params.width = (int)(screenWidth/((float)oVHeight/(float)oVWidth));
                    params.height=screenWidth;
                }else {
                    params.width=(int)(oVWidth*((float)screenWidth/(float)oVHeight));
                    params.height=(screenWidth);
                }
            }
        }
        // Both views get the same params, so crop view pixels match video view pixels; the size is
        // also kept for frame scaling elsewhere.
        final_width = params.width;
        final_height = params.height;
        cv.setLayoutParams(params);
        videoView.setLayoutParams(params);
        // Blank ARGB bitmap the size of the fitted box, given to the crop view as its image.
        Bitmap b = Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888);
        cv.setImageBitmap(b);
        try {
            // Any exception from the MediaStore lookup is swallowed, so setup carries on if it
            // fails.
            SearchVideo(getApplicationContext(),path,params.width,params.height);

        }catch (Exception e){
            
        }


        videoView.setVideoPath(videoPlayerState.getFilename());
        // Kept open as a field for frames taken on thumb release and after resume; onDestroy
        // releases it.
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPlayerState.getFilename());
        videoView.seekTo(100);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onPrepared(final MediaPlayer mp) {

                // Each move seeks the player to the left thumb and stores both ends, in
                // milliseconds in the state and as formatted strings in startTime and endTime.
                videoSliceSeekBar.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekBarChangeListener() {
                    @Override
                    public void SeekBarValueChanged(int leftThumb, int rightThumb) {
                        Log.d("TAG", "SeekBarValueChanged: ");
                        videoView.seekTo(leftThumb);
                        textViewLeft.setText(formatTimeUnit(leftThumb));
                        textViewRight.setText(formatTimeUnit(rightThumb));
                        startTime = getTimeForTrackFormat(leftThumb,true);
                        videoPlayerState.setStart(leftThumb);
                        endTime = getTimeForTrackFormat(rightThumb,true);
                        videoPlayerState.setStop(rightThumb);
                        sb_left=leftThumb;
                        sb_right=rightThumb;
                    }
                });

                // When a thumb is released, the frame at the current position, scaled to the
                // fitted box, goes to the crop view.
                videoSliceSeekBar.setSeekBarUpListner(new VideoSliceSeekBarH.SeekBarUpListner() {
                    @Override
                    public void SeekBarUp(int leftThumb, int rightThumb) {
                        Bitmap frame = Bitmap.createScaledBitmap(retriever.getFrameAtTime(videoView.getCurrentPosition()*1000L), params.width, params.height, true);
                        cv.Set_Blur_With_Bitmap(frame);
                    }
                });
                // After onPause only the frame at the saved start is restored and the range is
                // kept. Otherwise this is the first preparation: the seek bar's maximum becomes
                // the clip duration and the range covers the whole clip.
                if (onResume==true){
                    onResume=false;
                    Bitmap frame = Bitmap.createScaledBitmap(retriever.getFrameAtTime(videoPlayerState.getStart()*1000L), params.width, params.height, true);
                    cv.Set_Blur_With_Bitmap(frame);
                }else {

                    endTime = getTimeForTrackFormat(mp.getDuration(), true);
                    textViewLeft.setText(formatTimeUnit(mp.getCurrentPosition()));
                    textViewRight.setText(formatTimeUnit(mp.getDuration()));
                    videoSliceSeekBar.setMaxValue(mp.getDuration());
                    sb_left = 0;
                    sb_right = mp.getDuration();
                    videoSliceSeekBar.setLeftProgress(0);
                    videoSliceSeekBar.setRightProgress(mp.getDuration());
                    videoSliceSeekBar.setProgressMinDiff(0);
                    videoView.seekTo(100);
                    duration = videoView.getDuration();
                    MediaMetadataRetriever mdr = new MediaMetadataRetriever();
                    mdr.setDataSource(videoPlayerState.getFilename());
                    Bitmap frame = Bitmap.createScaledBitmap(mdr.getFrameAtTime(videoView.getCurrentPosition() * 1000L), params.width, params.height, true);
                    try { mdr.release(); } catch (Exception e) { }
                    cv.Set_Blur_With_Bitmap(frame);
                }


            }
        });

        // Playback that runs to the end shows the play icon again and returns to the range start.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoControlBtn.setImageDrawable(getDrawable(R.drawable.ic_play));
                videoView.seekTo(videoPlayerState.getStart());
                textViewLeft.setText(formatTimeUnit(videoPlayerState.getStart()));
                plypush = false;
                videoView.seekTo(sb_left);

            }
        });


    }

    /**
     * If the video is playing, it hands the current frame and position to the crop view, pauses,
     * and clears the seek bar's playing thumb. Otherwise it starts playback from the range start
     * and starts the progress loop.
     */
    private void performVideoViewClick() {
        if (videoView.isPlaying()) {
            MediaMetadataRetriever mdr = new MediaMetadataRetriever();
            mdr.setDataSource(videoPlayerState.getFilename());
            Bitmap frame = Bitmap.createScaledBitmap(mdr.getFrameAtTime(videoView.getCurrentPosition()*1000L), final_width, final_height, true);
            try { mdr.release(); } catch (Exception e) { }
            cv.Set_Blur_With_Bitmap(frame);
            cv.Set_Screen_Blur_According_to_Frame(videoView.getCurrentPosition());
            videoView.pause();
            videoSliceSeekBar.setSliceBlocked(false);
            videoSliceSeekBar.removeVideoStatusThumb();
        } else {
            Log.d("TAG", "performVideoViewClick:videoplayer state start: "+videoPlayerState.getStart());

            videoView.seekTo( videoPlayerState.getStart());
            Log.d("TAG", "performVideoViewClick:cc vurrent position: "+videoView.getCurrentPosition());
            videoView.start();
            videoSliceSeekBar.videoPlayingProgress(videoPlayerState.getStart());
            videoStateObserver.startVideoProgressObserving();

        }

    }

    private StateObserver videoStateObserver = new StateObserver();

    /**
     * Handler created on the main thread along with the activity, so its messages run on the UI
     * thread. alreadyStarted makes sure at most one message chain is pending, however often
     * startVideoProgressObserving is called.
     */
    private class StateObserver extends Handler {
        private boolean alreadyStarted = false;

        private Runnable observerWork = new Runnable() {
            public void run() {
                startVideoProgressObserving();
            }
        };

        private void startVideoProgressObserving() {
            if (!alreadyStarted) {
                alreadyStarted = true;
                sendEmptyMessage(0);
            }
        }

        /**
         * Clearing the flag first lets observerWork queue the next message. The loop goes on every
         * 50 ms while playing and before the right thumb; once past it, playback pauses and seeks
         * back to 100 ms.
         */
        public void handleMessage(Message msg) {
            alreadyStarted = false;
            videoSliceSeekBar.videoPlayingProgress(videoView.getCurrentPosition());

            if (videoView.isPlaying() && videoView.getCurrentPosition() < videoSliceSeekBar.getRightProgress()) {
                postDelayed(observerWork, 50);
            } else {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    videoControlBtn.setImageDrawable(getDrawable(R.drawable.ic_play));
                    videoView.seekTo(100);
                }
                videoSliceSeekBar.setSliceBlocked(false);
                videoSliceSeekBar.removeVideoStatusThumb();
            }
        }
    };


    /**
     * Example: 3,725,000 ms gives hour 1, minutes 62 (shown as 62 % 60 = 2) and seconds (3,725,000
     * - 3,720,000)/1000 = 5, so "01:02:05". With formatAs60 false it gives "1:2:05"; seconds are
     * always padded.
     */
    public static String getTimeForTrackFormat(int timeInMills, boolean formatAs60) {
        temptime = timeInMills;
        String finalTimerString = "";
        String secondsString = "";
        final int mSecInHour = 60 * 60 * 1000;
        int hour = timeInMills / mSecInHour;
        // Add hours
        finalTimerString = finalTimerString + (hour < 10 && formatAs60 ? "0" : "") + hour + ":";

        int minutes = temptime / (1000 * 60);
        int seconds = (temptime - minutes * 60 * 1000) / 1000;

        // Prepending 0 to minutes if it is one digit
        if (minutes % 60 < 10 && formatAs60) {
            finalTimerString = finalTimerString + "0" + minutes % 60;
        } else {
            finalTimerString = finalTimerString + minutes % 60;
        }

        finalTimerString = finalTimerString + ":";

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + secondsString;
        return finalTimerString;
    }

    @SuppressLint("DefaultLocale")
    public static String formatTimeUnit(long val) throws ParseException {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(val),
                TimeUnit.MILLISECONDS.toSeconds(val) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(val))
        );
    }

    /**
     * An {@link View.OnClickListener} that starts removing the logo
     * from the selected area of this video.
     */
    private View.OnClickListener trimClickListener() {
        return new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View v) {
                setRealPosition();
                focusHandled=true;
                videoView.pause();
                new CompressTask().execute();
            }
        };
    }

    /**
     * An {@link android.view.View.OnClickListener} that sets the start
     * of the selection to the current playback position.
     */

    private View.OnClickListener startClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                videoPlayerState.setStart(videoView.getCurrentPosition());
                refreshDetailView();
            }
        };
    }

    /**
     * The OK button removes the loading dialog and closes the activity while ok is false.
     */
    private Dialog simpleAlertDialog(String msg)
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(msg).setCancelable(true)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @SuppressLint("NewApi")
                    public void onClick(DialogInterface dialog,
                                        int whichButton)
                    {
                        removeDialog(LOADING_DIALOG);

                        if(!ok)
                            finish();
                    }
                });

        return alert.create();
    }

    /**
     * Update detailed view.
     */
    private void refreshDetailView() {
        String startText =  TimeUtils.toFormattedTime(videoPlayerState.getStart());
        String stopText =  TimeUtils.toFormattedTime(videoPlayerState.getStop());
        detailView.setText("Start at " + startText + "\nEnd at " + stopText);
    }

    /**
     * Looks up MediaStore rows whose DATA column contains the path, newest _id first. In LIKE, any
     * '%' or '_' in the path acts as a wildcard. managedQuery leaves the cursor to the activity to
     * manage.
     */
    public void SearchVideo(Context context, String videoPath, int width, int height) {
        Cursor videocursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DATA + " like ?", new String[]{"%" + videoPath + "%"}, " _id DESC");
        int count = videocursor.getCount();
        Log.e("", "count" + count);
        if (count > 0) {
            videocursor.moveToFirst();
            long id = videocursor.getLong(videocursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            videocursor.moveToNext();
        }
    }
    int tempLeft,tempTop,tempRight,tempBottom;
    int leftTopX,leftTopY,rightTopX,rightTopY,leftBottomX,leftBottomY,rightBottomX,rightBottomY;
    /**
     * Scales the crop view's edges from view pixels to video pixels by video size over view size.
     * For 90 or 270 degrees the displayed width is the stored height. Example: view 1080 wide,
     * video 1920 wide, cv.left 540 gives tempLeft 960.
     */
    private void setRealPosition() {

        if (rotationDegree == 90 || rotationDegree == 270) {
            float videoWidth = oVHeight;
            float videoHeight = oVWidth;

            float viewWidth = cv.getWidth();
            float viewHeight = cv.getHeight();

            tempLeft = (int) (cv.left * videoWidth / viewWidth);
            tempRight = (int) (videoWidth * cv.right / viewWidth);
            tempTop = (int) (cv.top * videoHeight / viewHeight);
            tempBottom = (int) (videoHeight * cv.bottom / viewHeight);
        }else {
            float videoWidth = oVWidth;
            float videoHeight = oVHeight;

            float viewWidth = cv.getWidth();
            float viewHeight = cv.getHeight();

            tempLeft = (int) (cv.left * videoWidth / viewWidth);
            tempRight = (int) (videoWidth * cv.right / viewWidth);
            tempTop = (int) (cv.top * videoHeight / viewHeight);
            tempBottom = (int) (videoHeight * cv.bottom / viewHeight);
        }

    }

    /**
     * Example: 4500 ms of a 9000 ms duration gives 50. Float division makes a zero duration give
     * Infinity, which casts to Integer.MAX_VALUE and is then capped at 100.
     */
    private int Get_Percentages(int millis) {
        int percent = (int) ((float)millis/videoPlayerState.getDuration()*100);
        Log.d("TAG", "Get_Percentages: "+percent);
        if (percent>=100){
            return 100;
        }else {
            return percent;
        }
    }

    /**
     * Builds the command from strings. "-ss" placed before "-i" makes ffmpeg seek in the input.
     * The crop offsets are reused as overlay offsets, so the blurred patch goes back exactly where
     * it was cut. Scaling to the given size with even rounding turns, for example, 607 into 606.
     */
    void make(String s, String t, String filename, String out,
              String cropWidth, String cropHeight, String cropStartWidth,
              String cropStartHeight, String mainVideoWidth, String mainVideoHeight, String blur) {
        args = new String[]{
                "-y", //overwrite output files without asking
                "-ss", s, //start position
                "-t", t, //duration
                "-i", filename,
                "-filter_complex",
                //scale->scale the video to the given width and height, each rounded down to an even value
                //split->divide the video in 2 streams
                //[vid1] and [vid2] are inputs for crop and overlay
                "[0]scale=w=trunc(" + mainVideoWidth + "/2)*2:h=trunc(" + mainVideoHeight + "/2)*2,split=2[vid1][vid2];" +
                        //[vid1] is cropped ,boxblur is applied and it is named as [c1] which is used in overlay
                        "[vid1]crop=x=" + cropStartWidth + ":y=" + cropStartHeight + ":w=" + cropWidth + ":h=" + cropHeight + ",boxblur=" + blur + "[c1];" +
                        //[c1] is overlayed over [vid2]
                        "[vid2][c1]overlay=x=" + cropStartWidth + ":y=" + cropStartHeight,
                "-preset", "ultrafast",
                out
        };
    }
    Handler handler = new Handler();
    Boolean plypush = false;


    @Override
    protected void onDestroy() {
        // The try also covers a retriever that was never created because initVideoView threw
        // first.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try { retriever.release(); } catch (Exception e) { }
        super.onDestroy();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeks to where the thumb was let go and shows that time in the left label.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int val = seekBar.getProgress();
        videoView.seekTo(val);
        textViewLeft.setText(""+formatTimeUnit(val));
    }

    @SuppressLint("NewApi")
    private class CompressTask extends AsyncTask<Void, Void, Void> {
        private String outputformat;
        private int orientation;

        String inputFileName;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(RemoveVideoLoagoAct.this);
            pd.setMessage("Removing Logo... "+String.format("%.0f",percent)+ "%");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // At 90 degrees the axes swap: x comes from the top and bottom edges and y from left
            // and right, and y is then flipped. Example: oVHeight 1080, tempLeft 100, tempRight
            // 300 gives height 200 and leftTopY = 1080 - 300 = 780.
            if (rotationDegree==90){
                leftTopX = tempTop;
                leftTopY = tempLeft;
                rightTopX = tempTop;
                rightTopY = tempRight;
                leftBottomX = tempBottom;
                leftBottomY = tempLeft;
                rightBottomX = tempBottom;
                rightBottomY = tempRight;

                int width = rightBottomX-leftTopX;
                int height = rightTopY-leftTopY;
                Log.v("wat90",""+width);
                Log.v("hat90",""+height);

                leftTopY = oVHeight - (height+leftTopY);
            }else if (rotationDegree==270){
                leftTopX = tempTop;
                leftTopY = tempLeft;
                 rightTopX = tempTop;
                 rightTopY = tempRight;
                 leftBottomX = tempBottom;
                 leftBottomY = tempLeft;
                 rightBottomX = tempBottom;
                 rightBottomY = tempRight;

                int width = rightBottomX-leftTopX;
                int height = rightTopY-leftTopY;
                Log.v("wat270",""+width);
                Log.v("hat270",""+height);
                leftTopX = oVWidth-(leftTopX + width);
                leftTopY = leftTopY;
            }else {
                leftTopX = tempLeft;
                leftTopY = tempTop;
                 rightTopX = tempRight;
                 rightTopY = tempTop;
                 leftBottomX = tempLeft;
                 leftBottomY = tempBottom;
                 rightBottomX = tempRight;
                 rightBottomY = tempBottom;

                 int width = rightTopX-leftTopX;
                int height = leftTopY-leftBottomY;
            }

            // Both values are whole seconds, truncated by integer division: a start of 2500 ms
            // becomes "2". The length is the end thumb minus the start thumb.
            String start = String.valueOf(videoPlayerState.getStart()/ 1000);
            String length = String.valueOf(videoPlayerState.getDuration()/ 1000);

            // path now holds the output name from FileUtilsx; Execution_Ends later reads it back
            // to open the result.
            inputFileName = videoPlayerState.getFilename();
            path = FileUtilsx.getTargetFileName(RemoveVideoLoagoAct.this, inputFileName);
            String outputFileName = path;

            float crl = cv.getActualCropRect().left;
            float crw = cv.getActualCropRect().width();
            float crt = cv.getActualCropRect().top;
            float crh = cv.getActualCropRect().height();
            int main_width = cv.getLayoutParams().width;
            int main_height = cv.getLayoutParams().height;



            int cropStartWidth = (int) cv.getActualCropRect().left;
            int cropStartHeight = (int) cv.getActualCropRect().top;
            int cropWidth = (int) cv.getActualCropRect().width();
            int cropHeight = (int) cv.getActualCropRect().height();

            //handle blur exception if value set by seek bar is too high.
            int blur = sb_blurdensity.getProgress() * 3;
            // Caps the blur at a quarter of the crop's shorter side: ffmpeg blurs the half-size colour
            // planes with the same radius. For example, seek bar progress 40 gives 120; with a crop
            // 200x100 px the cap is 25, so 25 is used. A crop under 4 px on a side gives a cap of 0.
            int max_blur = Math.min(cropWidth, cropHeight) / 4;
            if (blur > max_blur) {
                blur = max_blur;
            }


            // The main size passed is the crop view's layout size, so the output is scaled to the
            // fitted box rather than kept at the source resolution.
            make(start, length, new File(inputFileName).getAbsolutePath(), new File(outputFileName).getAbsolutePath(),
                    "" + cv.getActualCropRect().width(), "" + cv.getActualCropRect().height(), cropStartWidth + "",
                    cropStartHeight + "", "" + cv.getLayoutParams().width, "" + cv.getLayoutParams().height, "" + blur);


            // Returns immediately. UI work in the callback is posted to the main looper, so it
            // runs on the UI thread whichever thread the callback comes on; return code 0 means
            // success.
            FFmpeg.executeAsync(args, new ExecuteCallback() {

                @Override
                public void apply(long executionId, int returnCode) {
                    // Once ffmpeg ends, the statistics callback is replaced by one that does
                    // nothing, so late statistics no longer change the dialog text.
                    Config.resetStatistics();
                    Config.enableStatisticsCallback(new StatisticsCallback() {
                        @Override
                        public void apply(final Statistics statistics) {

                        }
                    });
                    if (returnCode == 0) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Execution_Ends();
                            }
                        });


                    } else {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                pd.dismiss();
                                Toast.makeText(RemoveVideoLoagoAct.this, "Failed..", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });

            // Installed after the run has started; each statistics update posts the processed
            // time, turned into a percentage by Get_Percentages, to the dialog.
            Config.resetStatistics();
            Config.enableStatisticsCallback(new StatisticsCallback() {
                         @Override
                        public void apply(final Statistics statistics) {

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                            pd.setMessage("Removing Logo... "+Get_Percentages(statistics.getTime()) + "%");
                                }
                            });

                        }
                    });

            return null;
        }
        /**
         * Runs on the main thread after success. It closes the dialog, opens VideoPreview with the
         * output path, shows the interstitial only if it has finished loading, and then closes
         * this screen.
         */
        public void Execution_Ends(){
            notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            int icon = R.drawable.ic_launcher;        // icon from resources
            CharSequence tickerText = "Notification!";//ticker-text
            long when = System.currentTimeMillis();

            myNotification = new Notification(icon, tickerText, when);

            // The extension after the last dot, e.g. "out.mp4" gives "mp4"; with no dot,
            // lastIndexOf returns -1 and the whole path is kept.
            outputformat = path.substring(path.lastIndexOf(".") + 1);

            final File fOutput = new File(path);

            pd.dismiss();
                Intent intent = new Intent(RemoveVideoLoagoAct.this,VideoPreview.class);
            intent.putExtra("videourl", fOutput.getAbsolutePath());
            intent.putExtra("isfrommain", true);
            // CLEAR_TOP removes activities above an existing VideoPreview in the task instead of
            // stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            finish();
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Void result) {

        }

    }
    private NotificationManager notificationManager;
    private Notification myNotification;

    /**
     * Each time= match becomes seconds and a percentage of the player's duration. Example:
     * "time=00:01:30.00" with a 180,000 ms video gives 90*100/180 = 50. A video under 1000 ms
     * gives videoSeconds 0; float division then gives Infinity, which casts to Integer.MAX_VALUE.
     * Lines without "time=" return the previous value.
     */
    private int durationToProgress(String output) {
        int progress = 0;
        Matcher matcher = Pattern.compile(timeRe).matcher(output);
        if (!TextUtils.isEmpty(output) && output.contains("time=")) {
            while (matcher.find()) {
                String group = matcher.group();
                int start = group.lastIndexOf('=') + 1;
                String time = group.substring(start);
                String tempTime[] = time.split(":");
                float totalSecond = Float.valueOf(tempTime[0]) * 3600 + Float
                        .valueOf(tempTime[1]) * 60 + Float.valueOf(tempTime[2]);
                Log.e("time", "totalSecond:" + totalSecond);
                String videoCurat = String.valueOf(videoView.getDuration() / 1000);
                Log.d("TAG", "durationToProgress:video curatin in functions: " + videoCurat);
                videoSeconds = Integer.parseInt(videoCurat);
                progress = (int) ((totalSecond * 100) / videoSeconds);
                Log.d("TAG", "durationToProgress: "+progress);
                updateInMili(totalSecond);
            }
            last = progress;
            return progress;
        } else {
            Log.e("time", "not contain time " + output);
        }
        return last;
    }
    /**
     * Runs on the main thread and adds 15 points, capped at 100. Example: 60 s of a 180 s video
     * gives 33.3 + 15 = 48.3, shown as "48".
     */
    private void updateInMili(final float time) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                percent = time * 100.0 / videoSeconds;
                if ((percent+15)>100){
                    percent = 100;
                }else {
                    percent = percent+15;
                }
                Log.d("TAG", "run: "+percent);
                pd.setMessage("Removing Logo... "+String.format("%.0f",percent)+ "%");
            }
        });

    }
    /**
     * Example: 30 of 120 gives 25; the fraction is truncated, not rounded.
     */
    public int Get_Percentage(int present_duration, int final_time){
        double percent = (double) present_duration / final_time * 100;
        Log.d("TAG", "Get_Percentage: "+percent);

        return  (int)(percent);
    }
    SeekBar sb_blurdensity;
    int duration,dur;
    /**
     * The lookbehind finds the first value after "time=" and expects three colon-separated parts.
     * Example: "time=00:01:30.5" with duration 181 gives 90.5/181*1000 = 500. A zero duration
     * leaves the result at 0 and the dialog untouched.
     */
    public int Get_p(String s,int duration) {
        int p = 0;
        String search = ("(?<=time=)[\\d:.]*");
        Pattern r = Pattern.compile(search);
        Scanner sc = new Scanner(s);
        String out = sc.findWithinHorizon(r, 0);
        if (out != null) {
            String val[] = out.split(":");
            if (duration != 0) {
                float second = (Integer.parseInt(val[0]) * 3600 + Integer.parseInt(val[1]) * 60 + Float.parseFloat(val[2]));
                float per = (second / duration) * 1000;
                p = (int) per;
                pd.setMessage("Removing Logo.."+p);
                Log.d("TAG", "=======PROGRESS======== " + per);
            }
        }
        return p;
    }
    int split = 2;
    String item;
    private ArrayList<String> format_items_list;

}
