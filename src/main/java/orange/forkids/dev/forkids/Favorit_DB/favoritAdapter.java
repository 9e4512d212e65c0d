/*
 * Shows a list of videos in a RecyclerView, with a title and a network image for each entry and a
 * progress row for each null entry. The constructor attaches a scroll listener that calls the
 * registered OnLoadMoreListener when the last visible position comes within visibleThreshold of
 * the end. It then sets isLoading, so no further request is made until the caller calls setLoaded.
 * Images come from the Volley ImageLoader that CustomVolleyRequest provides.
 */
package orange.forkids.dev.forkids.Favorit_DB;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;
import java.util.Random;

import orange.forkids.dev.forkids.R;
import orange.forkids.dev.forkids.json_volley.CustomVolleyRequest;
import orange.forkids.dev.forkids.json_volley.OnLoadMoreListener;

public class favoritAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final int VIEW_TYPE_ITEM = 0;
    protected final int VIEW_TYPE_LOADING = 1;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean isLoading;
    /**
     * Number of positions from the end at which more data is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private ImageLoader imageLoader;
    /**
     * The context the rows are inflated with; UserViewHolder loads its font from its own view's.
     */
    public Context context;
    //List of favorite videos to show
    List<videos> videoList;

    public favoritAdapter(List<videos> videoList, Context context, RecyclerView recyclerView) {
        this.videoList = videoList;
        this.context = context;

        // The RecyclerView must already have a LinearLayoutManager when the adapter is built; any
        // other manager type makes this cast throw.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // With 20 items, a last visible position of 15 gives 20 <= 20 and triggers a load,
                // while a position of 14 gives 20 <= 19 and does not.
                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so a listener added later is not
                    // called until setLoaded clears the flag.
                    isLoading = true;
                }

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // A null list entry marks the loading placeholder, and it is drawn with the progress
        // layout.
        return videoList.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            //Inflating recycle view item layout
            View v = LayoutInflater.from(context).inflate(R.layout.show_content_layout, parent, false);
            return new UserViewHolder(v);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(context).
                    inflate(R.layout.progressbar_item, parent, false);
             return new LoadingViewHolder(v);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loader is fetched again on every bind from the shared CustomVolleyRequest instance.
        imageLoader = CustomVolleyRequest.getInstance(context).getImageLoader();
        if (holder instanceof UserViewHolder) {
            //Getting the particular item from the list
            videos video = videoList.get(position);
            final UserViewHolder userViewHolder = (UserViewHolder) holder;
            userViewHolder.Headline.setText(video.getSave_name());
            // NetworkImageView requests the URL through the loader and replaces the image when the
            // row is rebound to another item.
            userViewHolder.img.setImageUrl(video.getImg(), imageLoader);
        } else if (holder instanceof LoadingViewHolder) {
            final LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * The caller must call this once the extra items have been added; otherwise onLoadMore is
     * never called again.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        //Views
        public NetworkImageView img;
        public TextView Headline;
        Random rnd;

        //Initializing Views
        public UserViewHolder(View itemView) {
            super(itemView);
            // The font is loaded from assets each time a row holder is created.
            Typeface font = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/my_font.otf");
            Headline = itemView.findViewById(R.id.myImageViewText);
            Headline.setTypeface(font);
            img = itemView.findViewById(R.id.myImageView);
            rnd = new Random();
            // The opaque random background is picked once per holder, so a recycled holder keeps
            // its colour when it is bound to a different video.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            img.setBackgroundColor(color);
        }
    }

    /**
     * Holds the spinner shown for null entries; onBindViewHolder only sets it indeterminate.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
