package orange.forkids.dev.forkids.fragments;

/**
 * The islamic list: SongsFragment's list for its own category.
 */
public class IslamicFragment extends SongsFragment {

    public IslamicFragment() {
        cid = 50;
    }
}
