package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import orange.forkids.dev.forkids.fragments.No_conn;

public class SearchTest extends AppTestBase {

    static search searchScreen() {
        // a user's touch puts the windows in touch mode, where no view takes the focus by itself
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        mainScreen().search_btn.performClick();
        search screen = next(search.class);
        // Robolectric's activity keeps its own record of the focused view: hand it the window's, as a device gives
        shadowOf(screen).setCurrentFocus(screen.getWindow().getCurrentFocus());
        return screen;
    }

    /**
     * The fragment in frame_show_for_search, which each search replaces, so a new search shows up
     * as a different object.
     */
    static Fragment results(search screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.frame_show_for_search);
    }

    /** Types the text into the search box, as a user who tapped it first. */
    static EditText type(search screen, String text) {
        EditText input = screen.findViewById(R.id.txt_search);
        input.requestFocus();
        // Without this, Robolectric would still report the focus it recorded when the screen
        // opened.
        shadowOf(screen).setCurrentFocus(input);
        input.setText(text);
        return input;
    }

    @Test
    public void findsTheTopicsThatHoldTheWordByTheButtonAndTheKeyboard() {
        search screen = searchScreen();
        EditText input = type(screen, "قطار");
        screen.findViewById(R.id.btn_search_s).performClick();
        RecyclerView list = list(screen, 2);
        // Two topics hold the word, and both are on the first page.
        assertEquals(2, rows(list));
        assertEquals("مغامرات القطار الصغير", rowText(list, 0));
        assertEquals("قطار الحروف", rowText(list, 1));

        Fragment first = results(screen);
        // The keyboard's search action runs a second search; waiting for a new fragment shows that
        // it replaced the first results.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> results(screen) != first);
        list = list(screen, 2);
        assertEquals(2, rows(list));
        tap(list, 1);
        assertEquals("قطار الحروف", started().getStringExtra("name"));
    }

    @Test
    public void emptyTextNoResultAndNoNetwork() {
        search screen = searchScreen();
        // the box untouched and empty
        screen.findViewById(R.id.btn_search_s).performClick();
        assertEquals("مربع البحث فارغ!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // and with no view focused
        screen.findViewById(R.id.txt_search).clearFocus();
        shadowOf(screen).setCurrentFocus(screen.getWindow().getCurrentFocus());
        screen.findViewById(R.id.btn_search_s).performClick();
        assertFalse(screen.isFinishing());

        type(screen, "ديناصور");
        screen.findViewById(R.id.btn_search_s).performClick();
        // For a word that no topic holds, the result text reads no result and fl is hidden.
        waitFor(() -> text(screen, R.id.search_result).equals("no result"));
        assertEquals(View.GONE, screen.fl.getVisibility());

        ShowContent main = mainScreen();
        noNetwork();
        main.search_btn.performClick();
        search offline = next(search.class);
        waitFor(() -> results(offline) instanceof No_conn);
    }
}
