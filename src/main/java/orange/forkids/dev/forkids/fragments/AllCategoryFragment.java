package orange.forkids.dev.forkids.fragments;

/**
 * The topics of every category: the portal answers category 0 with all of them.
 */
public class AllCategoryFragment extends SongsFragment {

    public AllCategoryFragment() {
        cid = 0;
    }
}
