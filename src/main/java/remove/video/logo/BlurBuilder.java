package remove.video.logo;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap in plain Java over its pixels: two box passes across and two down, which comes
 * close to a gaussian blur (ffmpeg's boxblur does the same with its default power of 2).
 */
public class BlurBuilder {
    private static final int BLUR_RADIUS = 8;

    public static Bitmap blur(Context context, Bitmap image) {
        return blur(image, BLUR_RADIUS);
    }

    /** A blurred copy of image; a radius of 0 or less gives an unblurred copy. */
    public static Bitmap blur(Bitmap image, int radius) {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        image.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius > 0) {
            for (int pass = 0; pass < 2; pass++) {
                boxPass(pixels, temp, w, h, radius, true);
                boxPass(temp, pixels, w, h, radius, false);
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel with the ones up to radius away along its row (or column), with a
     * running sum per channel; the window is cut short at the borders.
     */
    private static void boxPass(int[] in, int[] out, int w, int h, int radius, boolean rows) {
        int lines = rows ? h : w, length = rows ? w : h, step = rows ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int base = rows ? line * w : line;
            int[] sum = new int[4];
            int count = 0;
            for (int j = 0; j <= Math.min(radius, length - 1); j++, count++) {
                add(sum, in[base + j * step], 1);
            }
            for (int i = 0; i < length; i++) {
                out[base + i * step] = (sum[0] / count) << 24 | (sum[1] / count) << 16
                        | (sum[2] / count) << 8 | (sum[3] / count);
                if (i + radius + 1 < length) {
                    add(sum, in[base + (i + radius + 1) * step], 1);
                    count++;
                }
                if (i - radius >= 0) {
                    add(sum, in[base + (i - radius) * step], -1);
                    count--;
                }
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xff);
        sum[2] += sign * (color >> 8 & 0xff);
        sum[3] += sign * (color & 0xff);
    }
}
