/*
 * Plain holder for one video's MediaStore id, name, uri, paths, duration and bitmap, filled field
 * by field by callers.
 */
package remove.video.logo.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class VideoData {
    public long videoId;
    public String videoName;
    public Uri videouri;
    public String videoPath;
    public String thvideoPath;
    public long duration;
    public Bitmap bmp;
}
