package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import orange.forkids.dev.forkids.services.BackgroundSound;
import orange.forkids.dev.forkids.services.timer;

public class TimeLimitTest extends AppTestBase {

    static raqaba timeLimit() {
        return fromSettingsMenu(mainScreen(), raqaba.class);
    }

    /** Saves the bar at the given place and returns the timer service's start. */
    static Intent save(raqaba screen, int progress) {
        // Cleared so the next started service is the one this save starts.
        shadowOf(app()).clearStartedServices();
        screen.seekBar.setProgress(progress);
        screen.save.performClick();
        Intent timer = shadowOf(app()).getNextStartedService();
        assertEquals(timer.class.getName(), timer.getComponent().getClassName());
        return timer;
    }

    @Test
    public void savesMinutesAndShowsThemOnReopening() {
        ShowContent main = mainScreen();
        raqaba screen = fromSettingsMenu(main, raqaba.class);
        // 45 minutes is 45 × 60000 = 2700000 ms, sent and stored alike; isminute reads 3 here.
        assertEquals(2700000, save(screen, 45).getIntExtra("time", -1));
        assertEquals(2700000, prefs().getInt("timer", 0));
        assertEquals(3, prefs().getInt("isminute", 0));

        raqaba reopened = timeLimit();
        assertEquals("45   دقيقة", text(reopened, R.id.show_time_for_seekbar_raqaba));
        assertEquals(45, reopened.seekBar.getProgress());

        // the limit set after the start: back on the main screen, leaving stops its timer
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        main.onBackPressed();
        main.onBackPressed();
        assertEquals(BackgroundSound.class.getName(), nextService(true));
        assertEquals(timer.class.getName(), nextService(true));
    }

    @Test
    public void minutesBelowSixtyWholeHoursFromSixtyAndZeroUnlimited() {
        raqaba screen = timeLimit();
        // Pairs of bar place and shown text; 119 still reads 1 hour, so the hours round down.
        String[][] bar = {{"59", "59 دقيقة"}, {"60", "1 ساعة"}, {"119", "1 ساعة"}, {"0", "غير محدود"}};
        for (String[] b : bar) {
            screen.seekBar.setProgress(Integer.parseInt(b[0]));
            assertEquals(b[1], text(screen, R.id.show_time_for_seekbar_raqaba));
        }
        assertEquals(View.VISIBLE, screen.tv8.getVisibility());

        // 150 minutes round down to 2 hours, so 7200000 ms is saved, with isminute 4.
        assertEquals(7200000, save(screen, 150).getIntExtra("time", -1));
        assertEquals(4, prefs().getInt("isminute", 0));
        assertEquals("2 ساعة", text(timeLimit(), R.id.show_time_for_seekbar_raqaba));

        // A bar at 0 saves time 0, the unlimited case.
        assertEquals(0, save(timeLimit(), 0).getIntExtra("time", -1));
        assertEquals(0, prefs().getInt("timer", -1));
    }
}
