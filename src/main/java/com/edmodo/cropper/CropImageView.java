package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import remove.video.logo.BlurBuilder;

/**
 * Shows a bitmap and over it a crop window, which the user moves by dragging inside it and sizes
 * by dragging its edges or corners; the window stays inside the view. Inside the window the last
 * video frame is shown blurred at the chosen strength, as the saved video will look.
 */
public class CropImageView extends AppCompatImageView {

    /** The crop window's edges, in view pixels. */
    public float left, top, right, bottom;

    private final float touchSlop;
    private final Paint borderPaint = new Paint();
    private Bitmap bitmap, frame, blurredFrame;
    private int density;
    private boolean moving, dragLeft, dragTop, dragRight, dragBottom;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = 16 * getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /** Keeps the current video frame for the blurred preview inside the window. */
    public void Set_Blur_With_Bitmap(Bitmap frame) {
        this.frame = frame;
        blurFrame();
    }

    /** The blur strength, as set on the seek bar. */
    public void Set_Density(int density) {
        this.density = density;
        blurFrame();
    }

    /** Redraws the preview for the frame just handed in (already blurred there), shown at ms. */
    public void Set_Screen_Blur_According_to_Frame(int ms) {
        invalidate();
    }

    private void blurFrame() {
        blurredFrame = frame == null ? null : BlurBuilder.blur(frame, density * 3);
        invalidate();
    }

    /** The crop window in the bitmap's pixels. */
    public RectF getActualCropRect() {
        float scaleX = bitmap == null ? 1 : (float) bitmap.getWidth() / getWidth();
        float scaleY = bitmap == null ? 1 : (float) bitmap.getHeight() / getHeight();
        return new RectF(left * scaleX, top * scaleY, right * scaleX, bottom * scaleY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        left = w / 4f;
        top = h / 4f;
        right = w * 3 / 4f;
        bottom = h * 3 / 4f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean alongX = y > top - touchSlop && y < bottom + touchSlop;
                boolean alongY = x > left - touchSlop && x < right + touchSlop;
                dragLeft = alongX && Math.abs(x - left) < touchSlop;
                dragRight = alongX && !dragLeft && Math.abs(x - right) < touchSlop;
                dragTop = alongY && Math.abs(y - top) < touchSlop;
                dragBottom = alongY && !dragTop && Math.abs(y - bottom) < touchSlop;
                moving = !(dragLeft || dragRight || dragTop || dragBottom) && x > left && x < right && y > top && y < bottom;
                lastX = x;
                lastY = y;
                return moving || dragLeft || dragRight || dragTop || dragBottom;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                if (moving) {
                    dx = Math.max(-left, Math.min(dx, getWidth() - right));
                    dy = Math.max(-top, Math.min(dy, getHeight() - bottom));
                    left += dx;
                    right += dx;
                    top += dy;
                    bottom += dy;
                } else {
                    float minSize = 2 * touchSlop;
                    if (dragLeft) left = Math.max(0, Math.min(left + dx, right - minSize));
                    if (dragRight) right = Math.min(getWidth(), Math.max(right + dx, left + minSize));
                    if (dragTop) top = Math.max(0, Math.min(top + dy, bottom - minSize));
                    if (dragBottom) bottom = Math.min(getHeight(), Math.max(bottom + dy, top + minSize));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moving = dragLeft = dragTop = dragRight = dragBottom = false;
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF window = new RectF(left, top, right, bottom);
        if (blurredFrame != null) {
            float scaleX = (float) blurredFrame.getWidth() / getWidth();
            float scaleY = (float) blurredFrame.getHeight() / getHeight();
            Rect source = new Rect((int) (left * scaleX), (int) (top * scaleY), (int) (right * scaleX), (int) (bottom * scaleY));
            canvas.drawBitmap(blurredFrame, source, window, null);
        }
        canvas.drawRect(window, borderPaint);
    }
}
