package orange.forkids.dev.forkids.json_volley;

/**
 * Told by a list's adapter when it is scrolled near its end.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
