/*
 * Shows one row per video folder in a RecyclerView, labelled with its bucket name, and reports the
 * tapped folder's model to the hosting screen.
 */
package remove.video.logo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import remove.video.logo.Interface.RecyclerviewOnclicks;
import remove.video.logo.R;
import remove.video.logo.model.Model_VidList_Buketname;

public class Rv_Foldername_Adapter extends RecyclerView.Adapter<Rv_Foldername_Adapter.Vholder> {
    /**
     * The adapter keeps the caller's list as given, and getItemCount reads its size on every call.
     */
    ArrayList<Model_VidList_Buketname> arl_vidlist;
    Context c;

    public Rv_Foldername_Adapter(ArrayList<Model_VidList_Buketname> arl_vidlist) {
        this.arl_vidlist = arl_vidlist;
    }

    @Override
    public Vholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept for click handling, so it must implement
        // RecyclerviewOnclicks or a tap fails with ClassCastException.
        c=parent.getContext();
        return new Vholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_folder,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vholder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return arl_vidlist.size();
    }

    class Vholder extends RecyclerView.ViewHolder {
        TextView tv_foldername;
        public Vholder(@NonNull View itemView) {
            super(itemView);
            tv_foldername=itemView.findViewById(R.id.tv_bucketname);
        }

        public void setData(final int position) {
            tv_foldername.setText(arl_vidlist.get(position).getBucket_name());

            // The position is captured when the row is bound, so a click reports the entry shown
            // at that moment. The listener is replaced on each rebind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RecyclerviewOnclicks)c).OnCLicks(arl_vidlist.get(position));
                }
            });
        }
    }
}
