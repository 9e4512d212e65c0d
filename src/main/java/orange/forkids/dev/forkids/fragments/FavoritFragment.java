/*
 * Lists the favourites read from the local database and, when a row is tapped, opens the video
 * screen for it. The database is read once each time the view is made. The adapter draws that
 * list, and the touch listener indexes into the same list. Each numeric column is passed on as a
 * string extra.
 */
package orange.forkids.dev.forkids.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import orange.forkids.dev.forkids.Favorit_DB.DB_utility;
import orange.forkids.dev.forkids.Favorit_DB.favoritAdapter;
import orange.forkids.dev.forkids.Favorit_DB.videos;
import orange.forkids.dev.forkids.R;
import orange.forkids.dev.forkids.ShowVideo;

/**
 * The saved favourites; a tap plays one on the video screen.
 */
public class FavoritFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_frag_layout, container, false);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // favoritAdapter reads the layout manager in its constructor.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This single list backs both the adapter and the tap handler, so a tapped position is
        // also its index here.
        final List<videos> list = new DB_utility(getActivity()).GetallVideos();
        recyclerView.setAdapter(new favoritAdapter(list, getActivity(), recyclerView));

        // Taps are caught by SongsFragment's touch listener on the whole list, not by the
        // adapter's rows.
        recyclerView.addOnItemTouchListener(new SongsFragment.RecyclerTouchListener(getActivity(), recyclerView,
                new SongsFragment.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                videos video = list.get(position);
                Intent intent = new Intent(getActivity(), ShowVideo.class);
                intent.putExtra("url", video.getPath());
                // Numbers are sent as strings because ShowVideo reads every extra with
                // getStringExtra and parses id, topic_id, type and cid itself; id carries id_org,
                // so the favourite button there finds this same saved row again.
                intent.putExtra("id", video.getId_org() + "");
                intent.putExtra("cid", video.getCid() + "");
                intent.putExtra("type", video.getType() + "");
                intent.putExtra("name", video.getSave_name());
                intent.putExtra("topic_id", video.getTopic_id() + "");
                intent.putExtra("img", video.getImg());
                intent.putExtra("main_name", video.getMain_name());
                intent.putExtra("urlDownload", video.getUrlDownload());
                startActivity(intent);
            }
        }));
        return view;
    }
}
