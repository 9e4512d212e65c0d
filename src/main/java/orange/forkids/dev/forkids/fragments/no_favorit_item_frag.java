/*
 * Fragment with no state that only inflates the empty-favourites layout; the favourites screen
 * shows it instead of the list when nothing is saved.
 */
package orange.forkids.dev.forkids.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import orange.forkids.dev.forkids.R;

/**
 * Says that no favourites are saved yet.
 */
public class no_favorit_item_frag extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.no_favorit_item, container, false);
    }
}
