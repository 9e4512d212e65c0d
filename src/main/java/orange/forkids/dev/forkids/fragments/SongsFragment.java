/*
 * Shows one category's videos as a horizontal list that loads more pages as the user scrolls, and
 * opens a chosen video in ShowVideo. onCreateView fetches page 1 of category cid. CardAdapter's
 * load-more callback adds a null loading row, raises pid and fetches the next page. The response
 * or error for that page removes the loading row and calls setLoaded. Subclasses can change the
 * address through url, follow each page through onPage, and set their own cid. A tap opens
 * ShowVideo with the row's fields as extras and finishes the current activity.
 */
package orange.forkids.dev.forkids.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import orange.forkids.dev.forkids.MethodForUse;
import orange.forkids.dev.forkids.R;
import orange.forkids.dev.forkids.ShowVideo;
import orange.forkids.dev.forkids.json_volley.CardAdapter;
import orange.forkids.dev.forkids.json_volley.CustomVolleyRequest;
import orange.forkids.dev.forkids.json_volley.OnLoadMoreListener;
import orange.forkids.dev.forkids.json_volley.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongsFragment extends Fragment {


    private RecyclerView recyclerView;

    private CardAdapter adapter;

    /**
     * Rows shown by the adapter. A null entry is the loading row, present only while a page is
     * being fetched.
     */
    private List<Video> listVideo;

    private RecyclerView.LayoutManager layoutManager;

    /**
     * Page number. It starts at 1 and goes up by one on each load-more. cid is the category sent
     * with every request; the other category lists set their own cid.
     */
    private int pid=1;

    protected int cid=49;

    private ArrayList<String> setting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.content_frag_layout,null,false);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Horizontal with reverseLayout true, as in the related list, so position 0 is placed at
        // the end opposite the usual start.
        layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL, true);
        recyclerView.setLayoutManager(layoutManager);

        listVideo = new ArrayList<>();

        setting= MethodForUse.getSetting(getActivity());

        // check network

        if (isNetworkConnected()) {

            // The first page has isloadmore false, so no loading row is removed. Queuing returns
            // at once, so the adapter below exists before the response arrives.
            getData(pid,cid,false);

        }else {

            Toast.makeText(getActivity(), "لا يوجد اي اتصال في الانترنت", Toast.LENGTH_LONG).show();

        }

        adapter=new CardAdapter(listVideo, getActivity(),recyclerView);

        recyclerView.setAdapter(adapter);


        // The loading row is added and its insertion notified before fetching, because the
        // response and error handlers both remove the last row. pid is raised first, so after page
        // 1 the request asks for pid 2.
        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                listVideo.add(null);

                adapter.notifyItemInserted(listVideo.size()-1);

                pid++;

                getData(pid,cid,true);

            }
        });

        // recycler Touch

        recyclerView.addOnItemTouchListener(new
                RecyclerTouchListener(getActivity(),recyclerView,new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                Video video=listVideo.get(position);

                // the loading row has no topic to open
                if(video==null) return;

                // id and topic_id both carry getId, and name and main_name both carry the
                // headline. cid goes as a string and type carries DDL2_ID.
                Intent intent=new Intent(getActivity(),ShowVideo.class);

                intent.putExtra("url",video.getUrl());
                intent.putExtra("id",video.getId());
                intent.putExtra("cid",cid+"");

                intent.putExtra("type",video.getDDL2_ID());
                intent.putExtra("name",video.getHeadline());
                intent.putExtra("topic_id",  video.getId());
                intent.putExtra("img",  video.getImg());
                intent.putExtra("main_name",video.getHeadline());

                intent.putExtra("urlDownload",video.getUrlDownload());

                startActivity(intent);

                // Finishing removes this activity, so ShowVideo replaces it rather than stacking
                // on top of it.
                getActivity().finish();

            }
        }));

        return view;

    }

    /**
     * The address of page pid of category cid; search_fragment asks for its text instead.
     */
    protected String url(int pid,int cid) {

        return "http://media-portal.example/API/ApiCategory.aspx?pid="+pid+"&cid="+cid;
    }

    /**
     * Told how many rows page pid brought, once they are shown.
     */
    protected void onPage(int pid,int rows) {}

    /**
     * pid and cid arrive as arguments, but the error handler lowers the pid field, which
     * onLoadMore raised before calling here.
     */
    private void getData(int pid,int cid,final boolean isloadmore) {

        String url=url(pid,cid);

        JsonArrayRequest request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                if(isloadmore){

                    // After the loading row is removed, the size equals its old index: 10 rows
                    // plus the loading row at 10 leaves size 10, so removal of 10 is notified.
                    listVideo.remove(listVideo.size()-1);
                    adapter.notifyItemRemoved(listVideo.size());

                }

                Video video_main;

                for (int i = 0; i < response.length(); i++) {

                    video_main = new Video();
                    // A row with a missing or badly typed key is still added below, holding only
                    // the fields set before the failing key.
                    try {

                        JSONObject jinfo = response.getJSONObject(i);

                        video_main.setId(jinfo.getString("Topic_ID"));

                        video_main.setHeadline(jinfo.getString("Headline"));

                        video_main.setDDL2_ID(jinfo.getString("DDL2_ID"));

                        // Medium_Image is a relative path, so the site root is put in front of it.
                        video_main.setImg("http://media-portal.example/"+jinfo.getString("Medium_Image"));
                        String path_download=jinfo.getString("File1");

                        // Setting entry 1 goes before the full File1 path to form the download
                        // address.
                        video_main.setUrlDownload(setting.get(1)+path_download);

                        // set video_path

                        String onlyUrl=path_download.substring(1);

                        // The path without its first character, so "/v/a.mp4" becomes "v/a.mp4",
                        // is wrapped by setting entries 2 and 3 to form the streaming address.
                        video_main.setUrl(setting.get(2)+onlyUrl+setting.get(3));

                    } catch (JSONException e) {

                        e.printStackTrace();

                    }

                    listVideo.add(video_main);

                }

                // notification data
                adapter.notifyDataSetChanged();

                // Runs after the rows are shown and before setLoaded, with 0 when the page came
                // back empty.
                onPage(pid,response.length());

                if(isloadmore){
                    adapter.setLoaded();
                }

            }


        } ,new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Takes back the loading row and the page number, so the next load-more asks for
                // the same page again.
                if(isloadmore){
                    listVideo.remove(listVideo.size()-1);
                    adapter.notifyItemRemoved(listVideo.size());
                    SongsFragment.this.pid--;
                    adapter.setLoaded();
                }

                // Shown on every failure. On the first page the list stays empty and pid stays 1,
                // because only load-more requests undo anything.
                Toast.makeText(recyclerView.getContext(), "تعذر التحميل، حاول مرة أخرى", Toast.LENGTH_SHORT).show();

            }
        });



        RequestQueue requestQueue = CustomVolleyRequest.getInstance(getActivity()).getRequestQueue();

        requestQueue.add(request);

    }

    private boolean isNetworkConnected() {

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // True whenever any active network is reported, even one that cannot reach the server.
        return cm.getActiveNetworkInfo() != null;

    }

    /**
     * Fired by RecyclerTouchListener with the touched row view and its adapter position.
     */
    public interface ClickListener{

        void onClick(View view, int position);

    }

    /**
     * Static, and unlike the related list's listener it does not pass events to the host activity.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

        private GestureDetector gestureDetector;

        private SongsFragment.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final SongsFragment.ClickListener listener) {

            this.clickListener = listener;

            // Returning true from onSingleTapUp makes gestureDetector.onTouchEvent report true on
            // a tap's up event, and that is the click signal used below. A long press fires the
            // same listener from onLongPress.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {

                    return true;

                }
                @Override

                public void onLongPress(MotionEvent e) {

                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                    if (child != null && listener != null) {

                        listener.onClick(child, recyclerView.getChildPosition(child));

                    }

                }

            });

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());

            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }

            // Returning false never claims the gesture, so the list keeps scrolling and load-more
            // still triggers.
            return false;

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
    }


}
