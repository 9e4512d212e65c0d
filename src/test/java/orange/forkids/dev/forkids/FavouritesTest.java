/*
 * Drives the favourites screen through the app's own screens. The first test sees the empty
 * placeholder, saves two videos from the video screen, finds them listed in save order, plays one
 * and removes it. The second test checks that, without a network, the favourites button only shows
 * a toast.
 */
package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import orange.forkids.dev.forkids.fragments.FavoritFragment;
import orange.forkids.dev.forkids.fragments.no_favorit_item_frag;

public class FavouritesTest extends AppTestBase {

    static favorit favourites(ShowContent main) {
        main.favorit_btn.performClick();
        return next(favorit.class);
    }

    /**
     * The fragment may not be in the frame yet when the screen opens, so the looper is run until
     * it is.
     */
    static Fragment shown(favorit screen) {
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.FramForVevorit) != null);
        return screen.getSupportFragmentManager().findFragmentById(R.id.FramForVevorit);
    }

    @Test
    public void listsTheSavedVideosAndPlaysOne() {
        ShowContent main = mainScreen();
        assertTrue(shown(favourites(main)) instanceof no_favorit_item_frag);

        ShowVideo video = videoScreen(main);
        video.findViewById(R.id.fav_btn).performClick();
        // Tapping related row 1 makes the second episode current, so the next click saves it as a
        // second favourite.
        tap(list(video, 3), 1);
        video.findViewById(R.id.fav_btn).performClick();
        video.onBackPressed();
        // Back from the video screen starts a new main screen, and the favourites button must be
        // pressed on that one.
        main = next(ShowContent.class);

        favorit screen = favourites(main);
        assertTrue(shown(screen) instanceof FavoritFragment);
        RecyclerView list = list(screen, 2);
        assertEquals(2, rows(list));
        assertEquals("مغامرات القطار الصغير", rowText(list, 0));
        assertEquals("الحلقة 2", rowText(list, 1));

        tap(list, 1);
        Intent play = started();
        assertEquals("http://media-portal.example/stream/videos/101/1012.mp4/index.m3u8", play.getStringExtra("url"));
        video = open(ShowVideo.class, play);
        // The played video is already saved, so this click removes it; calling onResume by hand
        // acts as the return to the favourites screen, which then lists one row.
        video.findViewById(R.id.fav_btn).performClick();
        video.onBackPressed();
        screen.onResume();
        assertEquals(1, rows(list(screen, 1)));
    }

    @Test
    public void withoutNetworkOnlyAToastIsShown() {
        ShowContent main = mainScreen();
        // The network is dropped only after the main screen is open, so only the favourites
        // button's own check can notice it.
        noNetwork();
        main.favorit_btn.performClick();
        assertEquals("لا يوجد اتصال في الانترنت", ShadowToast.getTextOfLatestToast());
    }
}
