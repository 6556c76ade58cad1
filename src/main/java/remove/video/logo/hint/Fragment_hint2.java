package remove.video.logo.hint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import remove.video.logo.R;

/**
 * Page 2 of the intro: a picture and a line of text.
 */
public class Fragment_hint2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hint2, container, false);
    }
}
