package orange.forkids.dev.forkids.fragments;

import orange.forkids.dev.forkids.search;

/**
 * Search results as SongsFragment's cards: the topics whose headline holds the text. With none,
 * the search screen says so.
 */
public class search_fragment extends SongsFragment {

    private String text;

    /**
     * The URL-encoded text, handed over before the fragment is attached.
     */
    public void search(String text) {
        this.text = text;
    }

    @Override
    protected String url(int pid, int cid) {
        return "http://media-portal.example/API/Search.aspx?pid=" + pid + "&text=" + text;
    }

    @Override
    protected void onPage(int pid, int rows) {
        if (pid == 1 && rows == 0) {
            ((search) getActivity()).noresult();
        }
    }
}
