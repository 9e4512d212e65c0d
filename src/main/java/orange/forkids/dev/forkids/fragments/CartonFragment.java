package orange.forkids.dev.forkids.fragments;

/**
 * The carton list: SongsFragment's list for its own category.
 */
public class CartonFragment extends SongsFragment {

    public CartonFragment() {
        cid = 48;
    }
}
