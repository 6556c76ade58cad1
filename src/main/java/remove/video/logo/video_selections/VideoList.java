/*
 * Shows one folder's videos in a two-column grid, lets the user filter them by name or reorder
 * them by name, date or size, and opens the logo-removal screen for a tapped video. onCreate takes
 * the folder index from the intent, picks that folder's list from Vid_FolderList.arl_finalvidlist
 * and shows it. Typing in the search field rebuilds a filtered copy, arl_searched, and swaps in a
 * new adapter for it. Sorting reorders arl_final_vide_list in place and always redisplays that
 * full list. The search bar opens and closes with circular reveal animations, and the back key
 * closes search before it leaves the screen.
 */
package remove.video.logo.video_selections;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import remove.video.logo.Interface.RecyclerviewOnclicks;
import remove.video.logo.R;
import remove.video.logo.RemoveVideoLoagoAct;
import remove.video.logo.adapter.Rv_VideoList_Adapter;
import remove.video.logo.model.Model_AllListFile;
import remove.video.logo.model.Model_VidList_Buketname;

public class VideoList extends AppCompatActivity implements RecyclerviewOnclicks {

    RecyclerView rv_vidlist;
    ImageView iv_filter, iv_search;
    TextInputEditText et_search;
    LinearLayout ll_search;
    /**
     * Holds the list for the chosen folder; all three sorts reorder it in place.
     */
    ArrayList<Model_AllListFile> arl_final_vide_list = new ArrayList<>();
    /**
     * Reused on every keystroke: cleared and refilled with the matches for the current query.
     */
    ArrayList<Model_AllListFile> arl_searched = new ArrayList<>();
    LinearLayout ll_iv_search, ll_tb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        rv_vidlist = findViewById(R.id.rv_vidlist);
        iv_filter = findViewById(R.id.iv_filter);

        // A missing extra gives 0, so the first folder is used; an index past the end of
        // arl_finalvidlist makes get throw and onCreate fails.
        int position = getIntent().getIntExtra("position", 0);

        arl_final_vide_list = Vid_FolderList.arl_finalvidlist.get(position).getArl_video();

        init();
        Set_Recyclerview();
    }

    private void init() {
        et_search = findViewById(R.id.et_search);
        ll_search = findViewById(R.id.ll_search);
        iv_search = findViewById(R.id.iv_search);
        ll_tb = findViewById(R.id.ll_layoutToolbar);
        ll_iv_search = findViewById(R.id.ll_iv_search);
        // Each change of text filters the full folder list again rather than narrowing the
        // previous result, so deleting characters widens the matches again.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                arl_searched.clear();
                for (int i = 0; i < arl_final_vide_list.size(); i++) {
                    // Video names are matched with both sides lowercased, so matching ignores case; an empty query matches
                    // every item.
                    if (arl_final_vide_list.get(i).getFile_name().toLowerCase().contains(s.toString().toLowerCase())) {
                        arl_searched.add(arl_final_vide_list.get(i));
                    }
                }
                Set_Searched_Recyclerview();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds a new adapter and a new two-column GridLayoutManager on each call, so the grid is
     * redrawn from the current arl_searched contents.
     */
    private void Set_Searched_Recyclerview() {
        Rv_VideoList_Adapter rv_videoList_adapter = new Rv_VideoList_Adapter(arl_searched);
        rv_vidlist.setAdapter(rv_videoList_adapter);
        rv_vidlist.setLayoutManager(new GridLayoutManager(this, 2));
    }

    /**
     * Shows the full list; the sorts call this afterwards, so any filter typed before sorting no
     * longer applies to what is shown.
     */
    private void Set_Recyclerview() {
        Rv_VideoList_Adapter rv_videoList_adapter = new Rv_VideoList_Adapter(arl_final_vide_list);
        rv_vidlist.setAdapter(rv_videoList_adapter);
        rv_vidlist.setLayoutManager(new GridLayoutManager(this, 2));
    }

    public void Back(View view) {
        onBackPressed();
    }

    @Override
    public void OnCLicks(Model_VidList_Buketname model_vidList_buketname) {
    }

    @Override
    public void On_Video_Clicks(String video_name) {

        // The tapped video's name goes to RemoveVideoLoagoAct under the key "videofilename".
        Intent intent = new Intent(VideoList.this, RemoveVideoLoagoAct.class);
        Bundle bundle = new Bundle();
        bundle.putString("videofilename", video_name);
        Log.d("TAG", "On_Video_Clicks: " + video_name);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_vidlist_tb, menu);
        return true;

    }

    /**
     * Makes the search bar visible, focuses the text field and asks for the soft keyboard, then
     * animates the bar open.
     */
    private void Show_Search(View view) {

        ll_search.setVisibility(View.VISIBLE);

        et_search.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view1 = this.getCurrentFocus();
        if (view1 == null) {
            view1 = new View(this);
        }
        imm.showSoftInput(et_search, 0);

        Log.d("TAG", "Show_Search:l:l: " + ll_iv_search.getLeft());
        Log.d("TAG", "Show_Search:r:r: " + ll_iv_search.getRight());
        Log.d("TAG", "Show_Search:t:t: " + ll_iv_search.getTop());
        Log.d("TAG", "Show_Search:b:b: " + ll_iv_search.getBottom());

        // The circle is centred on the midpoint of the search icon's container; for example, left
        // 900 and right 1000 give x = 950. Its radius grows from 0 to the toolbar's width, which
        // is enough to cover the bar.
        Animator anim = ViewAnimationUtils.createCircularReveal
                (ll_search, (ll_iv_search.getRight() + ll_iv_search.getLeft()) / 2, (ll_iv_search.getTop() + ll_iv_search.getBottom()) / 2, 0, ll_tb.getWidth());
        anim.setDuration(200);
        anim.start();
    }

    public void Search(View view) {
        Show_Search(view);
    }

    /**
     * Reverses the reveal, shrinking the radius from the toolbar width to 0 around the same
     * centre.
     */
    public void Ext_Search() {
        Animator anim1 = ViewAnimationUtils.createCircularReveal
                (ll_search, (ll_iv_search.getRight() + ll_iv_search.getLeft()) / 2, (ll_iv_search.getTop() + ll_iv_search.getBottom()) / 2, ll_tb.getWidth(), 0);
        anim1.setDuration(200);
        anim1.start();
        anim1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The bar is hidden only once the animation ends; hiding it earlier would cut the
                // animation off.
                ll_search.setVisibility(View.INVISIBLE);
                // Clearing the text fires onTextChanged with an empty query, which matches every
                // item, so the grid shows the whole folder again.
                et_search.setText("");

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void Show_Filter_popup(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_filter, popup.getMenu());
        // Returning false from the handler leaves the menu item unconsumed; an id that matches
        // none of the three entries changes nothing.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_name) {

                    Sort_By_Name();
                } else if (item.getItemId() == R.id.menu_date) {
                    Sort_By_Date();

                } else if (item.getItemId() == R.id.menu_size) {
                    Sort_By_Size();
                }
                return false;
            }
        });
        popup.show();
    }

    private void Sort_By_Size() {
        for (int i = 0; i < arl_final_vide_list.size(); i++) {
            Collections.sort(arl_final_vide_list, new Comparator<Model_AllListFile>() {

                public int compare(Model_AllListFile lhs, Model_AllListFile rhs) {
                    // Sizes are stored as strings and parsed to long for comparison, so 900 sorts
                    // before 1000; a size string that is not a number makes parseLong throw
                    // NumberFormatException.
                    return Long.compare(Long.parseLong(lhs.getFile_size()), Long.parseLong(rhs.getFile_size()));
                }
            });
        }

        // Reversing the ascending sort puts the largest files first.
        Collections.reverse(arl_final_vide_list);
        Set_Recyclerview();
        for (int j = 0; j < arl_final_vide_list.size(); j++) {
            Log.d("TAG", "Sort_By_Name: " + arl_final_vide_list.get(j).getFile_name());
            Log.d("TAG", "Sort_By_Name: " + arl_final_vide_list.get(j).getFile_size());
            Log.d("TAG", "Sort_By_Name:-------- ");
        }
    }

    private void Sort_By_Date() {
        for (int i = 0; i < arl_final_vide_list.size(); i++) {
            Collections.sort(arl_final_vide_list, new Comparator<Model_AllListFile>() {

                public int compare(Model_AllListFile lhs, Model_AllListFile rhs) {
                    // Dates are compared as case-insensitive strings, so the order follows their
                    // text rather than a parsed date value.
                    return lhs.getDate_Added().compareToIgnoreCase(rhs.getDate_Added());
                }
            });
        }

        // Reversing turns the ascending string order into descending order.
        Collections.reverse(arl_final_vide_list);
        Set_Recyclerview();
        for (int j = 0; j < arl_final_vide_list.size(); j++) {
            Log.d("TAG", "Sort_By_Name: " + arl_final_vide_list.get(j).getFile_name());
            Log.d("TAG", "Sort_By_Name: " + arl_final_vide_list.get(j).getDate_Added());
            Log.d("TAG", "Sort_By_Name:-------- ");
        }
    }

    private void Sort_By_Name() {


        for (int i = 0; i < arl_final_vide_list.size(); i++) {
            Collections.sort(arl_final_vide_list, new Comparator<Model_AllListFile>() {

                public int compare(Model_AllListFile lhs, Model_AllListFile rhs) {
                    // Names are compared ignoring case, so "apple" and "Banana" sort
                    // alphabetically, with no reversal, so A comes first.
                    return lhs.getFile_name().compareToIgnoreCase(rhs.getFile_name());
                }
            });
        }
        Set_Recyclerview();


    }

    /**
     * Closes the search bar and hides the keyboard together, so the keyboard does not stay on
     * screen over the grid.
     */
    public void Back_Search(View view) {
        Ext_Search();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view1 = this.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view1 == null) {
            view1 = new View(this);
        }
        imm.hideSoftInputFromWindow(view1.getWindowToken(), 0);


    }

    @Override
    public void onBackPressed() {
        // While the search bar is visible, back closes it; only a second press leaves the screen.
        if (ll_search.getVisibility() == View.VISIBLE)
            Back_Search(getCurrentFocus());
        else
            super.onBackPressed();
    }
}
