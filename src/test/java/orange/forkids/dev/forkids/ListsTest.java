package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import orange.forkids.dev.forkids.fragments.AllCategoryFragment;
import orange.forkids.dev.forkids.fragments.No_conn;
import orange.forkids.dev.forkids.fragments.SongsFragment;

public class ListsTest extends AppTestBase {

    @Test
    public void tabShowsItsTopicsAndTapOpensTheVideo() {
        ShowContent main = mainScreen();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frameShow) instanceof AllCategoryFragment);
        assertEquals(10, rows(list(main, 10)));

        Button songs = main.findViewById(R.id.btn_songs_main);
        songs.performClick();
        assertEquals("أغاني", songs.getText().toString());
        // Only the chosen tab's button keeps a label, so Carton_btn's text is expected to be empty
        // once songs is chosen.
        assertEquals("", ((Button) main.findViewById(R.id.Carton_btn)).getText().toString());
        assertEquals(R.drawable.songs_color, shadowOf(songs.getCompoundDrawables()[1]).getCreatedFromResId());
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameShow) instanceof SongsFragment);
        RecyclerView list = list(main, 10);

        // Row 1 is the second song, and its start must carry the topic's name, ids, type 5 and
        // stream URL, with the main screen finishing behind it.
        tap(list, 1);
        Intent video = started();
        assertEquals(ShowVideo.class.getName(), video.getComponent().getClassName());
        assertEquals("أغنية الأرقام", video.getStringExtra("name"));
        assertEquals("112", video.getStringExtra("topic_id"));
        assertEquals("5", video.getStringExtra("type"));
        assertEquals("49", video.getStringExtra("cid"));
        assertEquals("http://media-portal.example/stream/videos/112.mp4/index.m3u8", video.getStringExtra("url"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void scrollingNearTheEndLoadsTheNextPageAndAFailedPageAgain() {
        ShowContent main = mainScreen();
        main.findViewById(R.id.btn_songs_main).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameShow) instanceof SongsFragment);
        RecyclerView list = list(main, 10);
        String port = System.getProperty("http.proxyPort");
        // With port 1, HTTP requests through the proxy go unanswered, so the next page load fails;
        // the finally block restores the port so the retry below, and later tests, reach the
        // server again.
        System.setProperty("http.proxyPort", "1"); // the portal out of reach
        try {
            // scrolled near the end: the loading row, which ignores a tap, until the page fails
            row(list, 9);
            // Eleven items: the ten loaded rows plus the loading row at index 10.
            assertEquals(11, list.getAdapter().getItemCount());
            tap(list, 10);
            assertNull(started());
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("تعذر التحميل، حاول مرة أخرى", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        // Scrolling to row 9 again retries the failed page, and with the port restored it adds two
        // rows, making twelve.
        row(list, 9);
        list = list(main, 12);
        assertEquals("أغنية النوم", rowText(list, 11));
    }

    @Test
    public void withoutNetworkTheFrameSaysSo() {
        ShowContent main = mainScreen();
        noNetwork();
        main.findViewById(R.id.Carton_btn).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameShow) instanceof No_conn);
    }
}
