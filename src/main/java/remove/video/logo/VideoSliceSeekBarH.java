/*
 * Maps progress values in 0..maxValue onto the view width, inset by one thumb radius at each end;
 * drawing uses xOf and touches convert back through progressAt. A touch down picks the nearer
 * thumb. Each move then clamps it through setLeftProgress or setRightProgress, which tell the
 * change listener. Lifting or cancelling reports the final pair to the up listener.
 * videoPlayingProgress sets sliceBlocked, and onTouchEvent then ignores touches until
 * setSliceBlocked(false).
 */
package remove.video.logo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar over 0..max ms with a left and a right thumb that mark the part of the video to work on,
 * and a play marker while the video plays.
 */
public class VideoSliceSeekBarH extends View {

    public interface SeekBarChangeListener {
        void SeekBarValueChanged(int leftThumb, int rightThumb);
    }

    public interface SeekBarUpListner {
        void SeekBarUp(int leftThumb, int rightThumb);
    }

    /**
     * dragging holds one of these: the thumb grabbed by the current touch, or NONE between
     * touches.
     */
    private static final int NONE = 0, LEFT = 1, RIGHT = 2;
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * rightProgress starts at 0, so the right thumb must be set before the left can move. With
     * right 0 and a min diff of 500, left = max(0, min(p, -500)) = 0.
     */
    private int maxValue = 100, progressMinDiff, leftProgress, rightProgress, playProgress;
    private boolean sliceBlocked, showPlayProgress;
    private int dragging = NONE;
    private SeekBarChangeListener changeListener;
    private SeekBarUpListner upListener;

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 12 dp, so at density 1 the track is inset 12 px at each end.
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        changeListener = listener;
    }

    public void setSeekBarUpListner(SeekBarUpListner listener) {
        upListener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    /** Kept inside 0 and progressMinDiff before the right thumb. */
    public void setLeftProgress(int progress) {
        // Example: right 2000, min diff 500, p 1800 gives min(1800, 1500) = 1500. If rightProgress
        // is below progressMinDiff, the max with 0 wins and the result is 0.
        leftProgress = Math.max(0, Math.min(progress, rightProgress - progressMinDiff));
        changed();
    }

    /** Kept inside progressMinDiff after the left thumb and max. */
    public void setRightProgress(int progress) {
        // Example: left 0, min diff 500, p 480 gives max(480, 500) = 500. If leftProgress +
        // progressMinDiff exceeds maxValue, maxValue wins.
        rightProgress = Math.min(maxValue, Math.max(progress, leftProgress + progressMinDiff));
        changed();
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    /** Shows the play marker at ms; the thumbs can't be dragged until slicing is unblocked. */
    public void videoPlayingProgress(int ms) {
        playProgress = ms;
        showPlayProgress = true;
        sliceBlocked = true;
        invalidate();
    }

    public void removeVideoStatusThumb() {
        showPlayProgress = false;
        invalidate();
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.SeekBarValueChanged(leftProgress, rightProgress);
        }
        invalidate();
    }

    /**
     * Example: width 224, radius 12, max 2000, progress 1500 gives 12 + 200 * 1500 / 2000 = 162.
     * Math.max keeps a maxValue of 0 from dividing by zero.
     */
    private float xOf(int progress) {
        return thumbRadius + (getWidth() - 2 * thumbRadius) * progress / Math.max(1, maxValue);
    }

    private int progressAt(float x) {
        // Inverse of xOf, rounded and not clamped: with width 224 and max 2000, x = -50 gives
        // -620, which the setters then clamp to 0.
        return Math.round((x - thumbRadius) * maxValue / Math.max(1, getWidth() - 2 * thumbRadius));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                // When the thumbs are equally far away, the left thumb is taken.
                dragging = Math.abs(x - xOf(leftProgress)) <= Math.abs(x - xOf(rightProgress)) ? LEFT : RIGHT;
                // Both thumbs at the same place: the one that can move that way is taken.
                if (leftProgress == rightProgress) {
                    dragging = x > xOf(rightProgress) ? RIGHT : LEFT;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == LEFT) {
                    // The setters run on every move, so the change listener fires throughout the
                    // drag, not only on release.
                    setLeftProgress(progressAt(event.getX()));
                } else if (dragging == RIGHT) {
                    setRightProgress(progressAt(event.getX()));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel reports too. The listener is only told when a down that passed the
                // block check grabbed a thumb.
                if (dragging != NONE && upListener != null) {
                    upListener.SeekBarUp(leftProgress, rightProgress);
                }
                dragging = NONE;
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Track, chosen range, thumbs, then play marker, in that order, so each later part paints
        // over the earlier ones.
        float cy = getHeight() / 2f;
        // The stroke width applies to the lines. The circles use the paint's default fill style,
        // so the thumbs are solid discs.
        paint.setStrokeWidth(thumbRadius / 2);
        paint.setColor(Color.GRAY);
        canvas.drawLine(thumbRadius, cy, getWidth() - thumbRadius, cy, paint);
        paint.setColor(Color.rgb(0, 150, 136));
        canvas.drawLine(xOf(leftProgress), cy, xOf(rightProgress), cy, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(xOf(leftProgress), cy, thumbRadius, paint);
        canvas.drawCircle(xOf(rightProgress), cy, thumbRadius, paint);
        if (showPlayProgress) {
            paint.setColor(Color.RED);
            canvas.drawLine(xOf(playProgress), 0, xOf(playProgress), getHeight(), paint);
        }
    }
}
