package orange.forkids.dev.forkids.json_volley;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Episode cards (image and name) of the video screen's related strip.
 */
public class CardAdapterRelated extends CardAdapter {

    public CardAdapterRelated(List<Video_related> videoList, Context context, RecyclerView recyclerView) {
        super(videoList, context, recyclerView);
    }
}
