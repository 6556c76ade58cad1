/*
 * Shows the videos held in the static FileUtilsx.videoList as rows of thumbnail, name and
 * duration, and lets callers remove an entry by position. Every count, lookup and bind reads that
 * shared list directly, so a change made elsewhere needs notifyDataSetChanged before the list is
 * drawn again. Thumbnails load through Ion, and a tap asks the hosting MyCollageActivity to handle
 * the video at that position.
 */
package remove.video.logo.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ParseException;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.concurrent.TimeUnit;

import remove.video.logo.MyCollageActivity;
import remove.video.logo.R;
import remove.video.logo.util.FileUtilsx;

public class VideoGridAdapter extends BaseAdapter {


    private final Context mContext;
    ImageLoader imageLoader;
    private LayoutInflater inflater;

    public VideoGridAdapter(Context mContext,ImageLoader imageLoader) {
        this.mContext = mContext;
        this.imageLoader = imageLoader;
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public int getCount() {
        return FileUtilsx.videoList.size();
    }

    public Object getItem(int position) {
        return FileUtilsx.videoList.get(position);
    }

    /**
     * Removing changes the shared list itself, so every other reader of FileUtilsx.videoList loses
     * the entry too. A position out of range throws IndexOutOfBoundsException.
     */
    public void remove(int position) {
        FileUtilsx.videoList.remove(position);
        notifyDataSetChanged();
    }

    public View getView(final int position, View view, ViewGroup parent) {
        VideoGridAdapter.ViewHolder holder;
        // Rows are inflated once and then recycled, and the views they contain are cached in a
        // holder stored as the view's tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.row_music, null);
            holder = new ViewHolder();
            holder.ivVideoThumb = view.findViewById(R.id.img_thumbnail);
            holder.tvVideoName = view.findViewById(R.id.tv_videoName);
            holder.fileduration = view.findViewById(R.id.fileduration);

            view.setTag(holder);
        } else {
            holder = (VideoGridAdapter.ViewHolder) view.getTag();
        }


        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(0)
                .showImageOnFail(0)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .imageScaleType( ImageScaleType.IN_SAMPLE_POWER_OF_2 )
                .bitmapConfig( Bitmap.Config.ARGB_8888 )
                .displayer( new SimpleBitmapDisplayer() )
                .build();



        // Ion loads the thumbnail from thvideoPath into the row's image view, after the path is
        // run through Uri.parse and back to a string.
        Ion.with(holder.ivVideoThumb).load(Uri.parse(FileUtilsx.videoList.get(position).thvideoPath).toString());
        holder.tvVideoName.setText(FileUtilsx.videoList.get(position).videoName);
        // For a duration of 125000 ms this reads "Duration - 02:05".
        holder.fileduration.setText("Duration" + " - " + formatTimeUnit(FileUtilsx.videoList.get(position).duration));


        // The context given to the constructor must be a MyCollageActivity, whose callVideo
        // receives the tapped row's position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyCollageActivity)mContext).callVideo(position);
            }
        });

        return view;
    }

    private class ViewHolder {
        ImageView ivVideoThumb;
        public TextView tvVideoName;
        public TextView fileduration;

    }

    private String getString(Cursor cursor, String columnSize) {
        return cursor.getString(cursor
                .getColumnIndexOrThrow(columnSize));
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds, each padded to two digits. For
     * example, 125000 ms is 2 minutes and 125 − 120 = 5 seconds, giving "02:05". Minutes are not
     * capped at 59, so 3725000 ms gives "62:05", and any part of a second is dropped.
     */
    public static String formatTimeUnit(long millis) throws ParseException {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));


    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift when remove deletes an earlier entry.
        return position;
    }
}
