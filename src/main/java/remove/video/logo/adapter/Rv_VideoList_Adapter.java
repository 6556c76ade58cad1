/*
 * Shows video files in a RecyclerView as a thumbnail and a name per row. Glide loads each
 * thumbnail from the file's original path, and a tap sends that path to the hosting screen through
 * RecyclerviewOnclicks.
 */
package remove.video.logo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import remove.video.logo.Interface.RecyclerviewOnclicks;
import remove.video.logo.R;
import remove.video.logo.model.Model_AllListFile;

public class Rv_VideoList_Adapter extends RecyclerView.Adapter<Rv_VideoList_Adapter.Vholder> {
    ArrayList<Model_AllListFile> arl_Vidlist;
    Context c;

    public Rv_VideoList_Adapter(ArrayList<Model_AllListFile> arl_Vidlist) {
        this.arl_Vidlist = arl_Vidlist;
    }

    @Override
    public Vholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is saved when a holder is created. setData uses it both for Glide
        // and as the click callback target, so it must implement RecyclerviewOnclicks.
        c=parent.getContext();
        return new Vholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_all_list,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vholder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return arl_Vidlist.size();
    }

    class Vholder extends RecyclerView.ViewHolder {
        ImageView iv_thumbnail;
        TextView tv_name;
        public Vholder(@NonNull View itemView) {
            super(itemView);
            iv_thumbnail=itemView.findViewById(R.id.iv_thumbnail);
            tv_name=itemView.findViewById(R.id.tv_movie);
        }

        public void setData(final int position) {
            // asBitmap decodes a still image, so for a video path Glide shows a frame rather than
            // playing the video.
            Glide.with(c).asBitmap().load(arl_Vidlist.get(position).getFile_Original_path()).into(iv_thumbnail);

            tv_name.setText(arl_Vidlist.get(position).getFile_name());
            // A tap passes on only the original path; the entry's content path and name are not
            // sent.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RecyclerviewOnclicks)c).On_Video_Clicks(arl_Vidlist.get(position).getFile_Original_path());

                }
            });
        }
    }
}
