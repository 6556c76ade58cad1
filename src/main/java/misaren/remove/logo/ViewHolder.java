/*
 * Bundles an image view and a text view, the two widgets of one displayed item.
 */
package misaren.remove.logo;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

    ImageView ivVideoThumb;
    TextView tvVideoName;
}
