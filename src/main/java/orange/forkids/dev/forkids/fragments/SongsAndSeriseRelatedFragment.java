/*
 * Shows a horizontal list of the episodes or songs related to the item playing in the host
 * ShowVideo activity, and has that activity play the chosen, next or previous item. info must run
 * before onCreateView, because onCreateView starts the one fetch using the id and type that info
 * stored. Type 4 reads the series address and type 5 the songs address. Each JSON row becomes a
 * Video_related, and CardAdapterRelated is then refreshed. Taps, long presses, next and prev all
 * end in ShowVideo.ViewVideo followed by fullscreen, passing id, type and the list position.
 */
package orange.forkids.dev.forkids.fragments;

import android.content.Context;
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
import orange.forkids.dev.forkids.json_volley.CardAdapterRelated;
import orange.forkids.dev.forkids.json_volley.CustomVolleyRequest;
import orange.forkids.dev.forkids.json_volley.Video_related;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SongsAndSeriseRelatedFragment extends Fragment {

    private RecyclerView recyclerView;

    private List<Video_related> listVideo;

    private RecyclerView.LayoutManager layoutManager;

    private CardAdapterRelated adapter;

    /**
     * Values from MethodForUse.getSetting: entry 1 is put in front of each download path, and
     * entries 2 and 3 go before and after the streaming path.
     */
    private ArrayList<String> setting;

    /**
     * Set only through info. getData sends id in the query and picks the address by type, and both
     * are passed to ViewVideo as strings.
     */
    private int id=0;

    private int type=0 ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.content_frag_layout,null,false);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // reverseLayout is true, so position 0 is placed at the end opposite where a plain
        // horizontal list would start.
        layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL, true);
        recyclerView.setLayoutManager(layoutManager);

        setting= MethodForUse.getSetting(getActivity());

        listVideo = new ArrayList<>();

        // check network

        if (isNetworkConnected()) {

            // Only types 4 and 5 build a request. Queuing returns at once, so the adapter below is
            // in place before the response listener reads it.
            getData(id,false);

        }else {

            // Without an active network nothing is fetched and the list stays empty apart from
            // this long toast.
            Toast.makeText(getActivity(), "لا يوجد اي اتصال في الانترنت", Toast.LENGTH_LONG).show();

        }

        //set data and setAdapte
        adapter=new CardAdapterRelated(listVideo, getActivity(),recyclerView);
        recyclerView.setAdapter(adapter);



        // recycler Touch
        recyclerView.addOnItemTouchListener(new
                RecyclerTouchListener(getActivity(),recyclerView,new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // position comes from the touch listener and indexes listVideo directly. The host
                // activity must be a ShowVideo, or this cast fails.
                Video_related video=listVideo.get(position);

                ShowVideo context=(ShowVideo)getContext();

                context.ViewVideo(video.getVideo_name(),video.getVideo_path(),video.getVideo_img(),
                        id+"",type+"",position,video.getId(),video.getUrlDownload());
                context.fullscreen();


            }
        }));

        return view;
    }


    /**
     * Plays the item after index and wraps to the first one. With 5 items, index 2 gives 3 and
     * index 4 gives 0; an index past the end also gives 0. The list must hold at least one item.
     */
    public void next(int index){

        int nextIndex=0;

        if(index>=listVideo.size()-1){

            nextIndex=0;

        }else{
            nextIndex=index+1;
        }

        Video_related video=listVideo.get(nextIndex);

        ShowVideo context= (ShowVideo) getContext();

        context.ViewVideo(video.getVideo_name(),video.getVideo_path(),video.getVideo_img(),
                id+"",type+"",nextIndex,video.getId(),video.getUrlDownload());

        context.fullscreen();

        recyclerView.smoothScrollToPosition(nextIndex);

    }



    /**
     * Plays the item before index but stops at the first instead of wrapping: index 3 gives 2, and
     * index 0 stays 0.
     */
    public void prev(int index){

        int prevIndex=0;

        if(index>0){

            prevIndex=index-1;

        }else{
            prevIndex=0;
        }

        Video_related video=listVideo.get(prevIndex);

        ShowVideo context= (ShowVideo) getContext();

        context.ViewVideo(video.getVideo_name(),video.getVideo_path(),video.getVideo_img(),
                id+"",type+"",prevIndex,video.getId(),video.getUrlDownload());

        context.fullscreen();

        recyclerView.smoothScrollToPosition(prevIndex);

    }


    /**
     * type must be a decimal integer string, or parseInt throws NumberFormatException. The values
     * only take effect at the next getData, which onCreateView runs.
     */
    public void info(int id,int streamIndex,String type) {

        this.type=Integer.parseInt(type);

        this.id=id;

    }

    /**
     * Builds the request for the address chosen by type and adds it to the queue from
     * CustomVolleyRequest. The response listener appends rows to listVideo.
     */
    private void getData(int id,boolean isloadmore) {

        JsonArrayRequest request = null;

        // check type for Query

        if(type==4){
            // Tv seris
            String url="http://media-portal.example/API/Seris.aspx?id="+id;

            request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    // With isloadmore, the last row is treated as a loading row and removed first.
                    // After removal the size equals that row's old index: 8 rows plus the loading
                    // row at 8 leaves size 8, so removal of 8 is notified.
                    if(isloadmore){

                        listVideo.remove(listVideo.size()-1);
                        adapter.notifyItemRemoved(listVideo.size());

                    }

                    Video_related video_main;

                    for (int i = 0; i < response.length(); i++) {

                        video_main = new Video_related();
                        // A row with a missing or badly typed key is still added below, holding
                        // only the fields set before the failing key.
                        try {

                            JSONObject jinfo = response.getJSONObject(i);

                            video_main.setId(jinfo.getString("id"));

                            video_main.setTopic_id(jinfo.getString("topic_id"));

                            video_main.setVideo_name(jinfo.getString("Video_name"));

                            // Video_image is a relative path, so the site root is put in front of
                            // it.
                            video_main.setVideo_img("http://media-portal.example/"+jinfo.getString("Video_image"));
                            String path_download=jinfo.getString("Video_path");

                            video_main.setUrlDownload(setting.get(1)+path_download);

                            // Drops the first character of the path, so "/v/a.mp4" becomes
                            // "v/a.mp4", before setting entries 2 and 3 wrap it. The download
                            // address keeps the full path.
                            String onlyUrl=path_download.substring(1);

                            video_main.setVideo_path(setting.get(2)+onlyUrl+setting.get(3));

                        } catch (JSONException e) {

                            e.printStackTrace();

                        }

                        listVideo.add(video_main);

                    }

                    // notification data
                    adapter.notifyDataSetChanged();

                    if(isloadmore){
                        adapter.setLoaded();
                    }

                }



            } ,new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

        }else if(type==5){
            // Tv songs
            String url="http://media-portal.example/API/Songs.aspx?id="+id;

            // Parses rows exactly as the series branch does; only the address differs.
            request = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    if(isloadmore){

                        listVideo.remove(listVideo.size()-1);
                        adapter.notifyItemRemoved(listVideo.size());

                    }

                    Video_related video_main;

                    for (int i = 0; i < response.length(); i++) {

                        video_main = new Video_related();
                        try {

                            JSONObject jinfo = response.getJSONObject(i);

                            video_main.setId(jinfo.getString("id"));

                            video_main.setTopic_id(jinfo.getString("topic_id"));

                            video_main.setVideo_name(jinfo.getString("Video_name"));

                            video_main.setVideo_img("http://media-portal.example/"+jinfo.getString("Video_image"));

                            String path_download=jinfo.getString("Video_path");

                            video_main.setUrlDownload(setting.get(1)+path_download);

                            String onlyUrl=path_download.substring(1);

                            video_main.setVideo_path(setting.get(2)+onlyUrl+setting.get(3));

                        } catch (JSONException e) {

                            e.printStackTrace();

                        }

                        listVideo.add(video_main);

                    }

                    // notification data
                    adapter.notifyDataSetChanged();

                    if(isloadmore){
                        adapter.setLoaded();
                    }


                }


            } ,new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

        }

        // Requests from both branches go to the queue held by the CustomVolleyRequest instance,
        // and the listeners run when the reply comes back.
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
    public interface ClickListener {

        void onClick(View view, int position);

    }

    /**
     * A non-static inner class, because onInterceptTouchEvent calls the fragment's getContext to
     * reach the host activity.
     */
    public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

        private GestureDetector gestureDetector;

        private SongsAndSeriseRelatedFragment.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final SongsAndSeriseRelatedFragment.ClickListener listener) {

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


            // pass the touch on to the hosting activity

            ShowVideo context=(ShowVideo)getContext();

            // Every event, not only taps, goes to the host activity first, so it also sees swipes
            // made over the list.
            context.onTouchEvent(e);

            View child = rv.findChildViewUnder(e.getX(), e.getY());

            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }


            // Returning false never claims the gesture, so the RecyclerView keeps scrolling and
            // its rows still receive touches.
            return false;

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
    }


}
