package orange.forkids.dev.forkids.fragments;

/**
 * The education list: SongsFragment's list for its own category.
 */
public class EducationFragment extends SongsFragment {

    public EducationFragment() {
        cid = 51;
    }
}
