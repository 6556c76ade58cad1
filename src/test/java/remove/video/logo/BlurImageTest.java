package remove.video.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlurImageTest {

    @Test
    public void showsTheHintBlurredAsBackground() {
        Blur_Image activity = Robolectric.buildActivity(Blur_Image.class).setup().get();

        Bitmap shown = ((BitmapDrawable) activity.findViewById(R.id.iv_img).getBackground()).getBitmap();
        Bitmap source = BitmapFactory.decodeResource(activity.getResources(), R.drawable.hint);

        assertEquals(source.getWidth(), shown.getWidth());
        int y = source.getHeight() / 2;
        // The hint has a sharp edge between its white ground and its blue square.
        int edge = 0;
        while (source.getPixel(edge + 1, y) == source.getPixel(0, y)) edge++;
        assertEquals(Color.WHITE, source.getPixel(edge, y));
        assertTrue(source.getPixel(edge, y) != source.getPixel(edge + 1, y));
        // In the blurred copy the edge is spread over the pixels on both sides of it.
        assertTrue(Color.red(shown.getPixel(edge, y)) < 250);
        assertTrue(Color.red(shown.getPixel(edge + 1, y)) > Color.red(source.getPixel(edge + 1, y)) + 5);
        assertTrue(Color.red(shown.getPixel(0, y)) > 250);
    }
}
