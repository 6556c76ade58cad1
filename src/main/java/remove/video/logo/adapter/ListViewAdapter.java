/*
 * Feeds a ListView with rows of file name and thumbnail, and keeps a full copy of the entries so a
 * text query can narrow the visible list and later restore it. The constructor copies the given
 * list into that copy. getView reads only the live list, which filter clears and refills from the
 * copy before asking the ListView to redraw. Thumbnails load through the loader held by
 * Vid_FolderList, and a row tap hands that entry's paths and name back to the hosting
 * Vid_FolderList.
 */
package remove.video.logo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import remove.video.logo.R;
import remove.video.logo.model.Model_AllListFile;
import remove.video.logo.util.FileUtilsx;
import remove.video.logo.video_selections.Vid_FolderList;

public class ListViewAdapter extends BaseAdapter {

	// Declare Variables
	Context mContext;
	LayoutInflater inflater;
	/**
	 * The rows show this list, and it is the caller's own list, so filter changes it in place.
	 */
	private List<Model_AllListFile> fileList = null;
	/**
	 * This copy is taken once at construction, so entries added to the caller's list later are
	 * never searched by filter.
	 */
	private ArrayList<Model_AllListFile> arraylist;

	public ListViewAdapter(Context context,
			List<Model_AllListFile> fileList) {
		mContext = context;
		this.fileList = fileList;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<Model_AllListFile>();
		this.arraylist.addAll(fileList);
	}

	public class ViewHolder {
		TextView name;
		TextView country;
		TextView population;
		ImageView img_thumbnail;
		RelativeLayout lnr_background;

	}

	@Override
	public int getCount() {
		
		return fileList.size();
	}

	@Override
	public Model_AllListFile getItem(int position) {
		return fileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.row_all_list, null);
			// Locate the views in row_all_list.xml
			holder.name = view.findViewById(R.id.tv_movie);

			holder.img_thumbnail = view
					.findViewById(R.id.img_thumbnail);
			holder.lnr_background = view
					.findViewById(R.id.lnr_background);
			// The thumbnail is sized once per inflated row as a square half the screen width on
			// each side, so a 1080 px wide screen gives 540 by 540.
			holder.img_thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(
					FileUtilsx.getScreenWidth() / 2,
					FileUtilsx.getScreenWidth() / 2));

			view.setTag(holder);

		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews
		holder.name.setText((fileList.get(position).getFile_name()));

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.color.trans).cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
				.displayer(new SimpleBitmapDisplayer()).build();

		Vid_FolderList.imgLoader.displayImage(
				fileList.get(position).getFile_Content_path(),
				holder.img_thumbnail, options);

		// Listen for ListView Item Click
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The cast of mContext means the adapter must be created from a Vid_FolderList, or
				// a tap throws ClassCastException.
				String file_Content_path = fileList.get(position)
						.getFile_Content_path();
				String file_Original_path = fileList.get(position)
						.getFile_Original_path();
				String file_name = fileList.get(position)
						.getFile_name();

				((Vid_FolderList) mContext).callIntent(file_Content_path,
						file_Original_path, file_name);
			}
		});

		return view;
	}

	// Filter the list by file name
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		fileList.clear();
		// An empty query, after lowercasing, restores every entry from the copy. Otherwise a
		// case-insensitive substring match applies, so the query "Clip" keeps "MyClip.mp4".
		if (charText.length() == 0) {
			fileList.addAll(arraylist);
		} else {
			for (Model_AllListFile wp : arraylist) {
				if (wp.getFile_name().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					fileList.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
