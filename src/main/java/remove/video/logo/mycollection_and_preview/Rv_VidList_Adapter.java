/*
 * Binds the activity's video list, shared by reference, to grid cells showing the file name,
 * duration, a Glide thumbnail and a checkbox, and tracks which models are checked for deletion.
 * Checkbox changes update arl_deleteselections and call the hosting activity through
 * RecyclerviewOnClick_And_LongClicks with the count and with whether any selection remains.
 * Set_Multiple_Delete and Clear_Selctions switch the multidelete flag and rebind every cell.
 * Tapping a cell opens VideoPreview and closes My_Collections.
 */
package remove.video.logo.mycollection_and_preview;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import remove.video.logo.Interface.RecyclerviewOnClick_And_LongClicks;
import remove.video.logo.R;
import remove.video.logo.VideoPreview;
import remove.video.logo.model.Model_PreviewDetails;

class Rv_VidList_Adapter extends RecyclerView.Adapter<Rv_VidList_Adapter.Vholder> {

    Context context;
    ArrayList<Model_PreviewDetails> arl_data;
    /**
     * Models checked for deletion, kept free of duplicates by the contains checks; My_Collections
     * reads this exact list through get_List.
     */
    ArrayList<Model_PreviewDetails> arl_deleteselections = new ArrayList<>();

    /**
     * While false, every bound checkbox is shown unchecked, whatever arl_deleteselections holds.
     */
    boolean multidelete = false;

    Rv_VidList_Adapter(ArrayList<Model_PreviewDetails> arl_data) {
        this.arl_data = arl_data;
    }


    @Override
    public Vholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is the hosting activity, which later calls cast to the callback interface
        // and to My_Collections.
        context = parent.getContext();
        return new Vholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.single_vid, parent, false));
    }

    @Override
    public void onBindViewHolder(Vholder holder, int position) {
        holder.setData(position);
    }


    @Override
    public int getItemCount() {
        return arl_data.size();
    }

    class Vholder extends RecyclerView.ViewHolder {

        ImageView iv_thumb;
        TextView tv_vidname, tv_duration;
        LinearLayout ll_selections;
        AppCompatCheckBox cb_selected;

        public Vholder(View itemView) {
            super(itemView);
            tv_vidname = itemView.findViewById(R.id.tv_videoName);
            tv_duration = itemView.findViewById(R.id.fileduration);
            iv_thumb = itemView.findViewById(R.id.img_thumbnail);
            ll_selections = itemView.findViewById(R.id.ll_selections);
            cb_selected = itemView.findViewById(R.id.cb_selected);

        }

        public void setData(int position) {
            File file = new File(arl_data.get(position).getVid_Path());
            tv_vidname.setText(file.getName());
            tv_duration.setText(arl_data.get(position).getVid_Duration());
            // Detach the listener of a previous binding before restoring the check state
            cb_selected.setOnCheckedChangeListener(null);
            if (multidelete) {
                // Restores the check from the selection list so a recycled cell shows its own
                // item's state; the listener is detached, so this call reports nothing.
                cb_selected.setChecked(arl_deleteselections.contains(arl_data.get(position)));
            } else {
                cb_selected.setChecked(false);
            }
            Glide.with(context).asBitmap().load(arl_data.get(position).getVid_Path()).into(iv_thumb);

            // The listener captures the position from this binding and reads the item at that
            // index when it fires.
            cb_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
                    try {

                        if (isSelected) {
                            // The contains guard prevents double counting: checking an item
                            // already in the list leaves the size unchanged and skips OnClicks.
                            if (!arl_deleteselections.contains(arl_data.get(position))) {
                                arl_deleteselections.add(arl_data.get(position));
                                ((RecyclerviewOnClick_And_LongClicks) context).OnClicks(arl_deleteselections.size());
                            }
                        } else {
                            if (arl_deleteselections.contains(arl_data.get(position))) {
                                arl_deleteselections.remove(arl_data.get(position));
                                ((RecyclerviewOnClick_And_LongClicks) context).OnClicks(arl_deleteselections.size());
                            }
                        }
                    } catch (Exception e) {
                        Log.d("Exception Check", "" + e);
                    }

                    // Runs after every change, so unchecking the last item leaves selection mode
                    // in the activity, and checking any item enters it.
                    if (arl_deleteselections.isEmpty()) {
                        ((RecyclerviewOnClick_And_LongClicks) context).Selection_Clear();
                    } else {
                        ((RecyclerviewOnClick_And_LongClicks) context).Selection_Started();
                    }
                }
            });


            // Passes the path under the "videourl" extra, then finishes the host; the cast
            // requires the host to be My_Collections.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideoPreview.class);
                    intent.putExtra("videourl", arl_data.get(position).getVid_Path());
                    context.startActivity(intent);
                    ((My_Collections) context).finish();
                }
            });

        }

        public void Show_Select() {
            // Clearing first stops any running animation, so the new one starts from its
            // beginning.
            cb_selected.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.show_in);
            cb_selected.startAnimation(animation);
        }

        public void Hide_Select() {
            cb_selected.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.show_out);
            cb_selected.startAnimation(animation);
        }
    }

    public void Set_Multiple_Delete() {
        multidelete = true;
        notifyDataSetChanged();

    }

    /**
     * Also resets multidelete, so the rebind that follows clears every checkbox.
     */
    public void Clear_Selctions() {
        multidelete = false;
        arl_deleteselections.clear();
        notifyDataSetChanged();
    }

    public ArrayList<Model_PreviewDetails> get_List() {
        return arl_deleteselections;
    }

}
