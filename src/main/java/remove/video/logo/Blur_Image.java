/*
 * Shows a blurred copy of a drawable resource: it decodes the hint image, passes the bitmap
 * through BlurBuilder.blur and sets the result as the background of the screen's image view.
 */
package remove.video.logo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Blur_Image extends AppCompatActivity {
    ImageView iv_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur__image);
        iv_img = findViewById(R.id.iv_img);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hint);
        Bitmap bitmap2 = BlurBuilder.blur(this, bitmap);
        // The single-argument BitmapDrawable constructor ignores the resources' display density,
        // so the bitmap is sized as if at the default density.
        Drawable dr = new BitmapDrawable(bitmap2);
        iv_img.setBackground(dr);
    }
}
