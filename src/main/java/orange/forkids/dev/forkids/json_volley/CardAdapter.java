package orange.forkids.dev.forkids.json_volley;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import orange.forkids.dev.forkids.Favorit_DB.favoritAdapter;

/**
 * Topic cards (headline and image). favoritAdapter's rows, loading row and load-more scrolling,
 * over a list of topics instead of favourites; a null item is the loading row.
 */
public class CardAdapter extends favoritAdapter {
    private final List<? extends Video> cards;

    public CardAdapter(List<? extends Video> cards, Context context, RecyclerView recyclerView) {
        super(null, context, recyclerView);
        this.cards = cards;
    }

    @Override
    public int getItemViewType(int position) {
        return cards.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            Video video = cards.get(position);
            ((UserViewHolder) holder).Headline.setText(video.getHeadline());
            ((UserViewHolder) holder).img.setImageUrl(video.getImg(),
                    CustomVolleyRequest.getInstance(context).getImageLoader());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
