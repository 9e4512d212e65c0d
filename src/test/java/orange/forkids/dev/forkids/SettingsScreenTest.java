package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingsScreenTest extends AppTestBase {

    @Test
    public void showsTheSavedSoundAndOpensTheStoreAndWebPages() {
        prefs().edit().putInt("playsound", 0).commit();
        test2 settings = fromSettingsMenu(mainScreen(), test2.class);
        assertFalse(settings.Switch_sound.isChecked());

        // no store app here
        shadowOf(app()).checkActivities(true);
        settings.txt_rating.performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        shadowOf(app()).checkActivities(false);
        settings.txt_rating.performClick();
        assertEquals("market://details?id=orange.forkids.dev.forkids", started().getDataString());

        TextView[] links = {settings.txt_request, settings.privacy, settings.uses};
        String[] pages = {"#Requests.aspx", "#Privacy.aspx", "#UseCondtions.aspx"};
        // The views and pages pair by index, and each click must start ACTION_VIEW on the site
        // with that page's fragment.
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            Intent page = started();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("http://app-site.example/" + pages[i], page.getDataString());
        }

        settings.close_txt_setting.performClick();
        assertTrue(settings.isFinishing());
    }
}
