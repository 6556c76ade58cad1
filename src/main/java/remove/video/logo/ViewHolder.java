/*
 * Holds a video name text view and a thumbnail image view.
 */
package remove.video.logo;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView tvVideoName;
    ImageView ivVideoThumb;
}
