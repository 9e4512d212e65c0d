package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import orange.forkids.dev.forkids.services.BackgroundSound;
import orange.forkids.dev.forkids.services.timer;

public class MainScreenTest extends AppTestBase {

    @Test
    public void startsMusicAndTimerAndBackTwiceGoesHome() {
        // A saved limit of 60000 ms, passed on unchanged as the timer's time extra.
        prefs().edit().putInt("timer", 60000).commit();
        ShowContent main = mainScreen();
        assertEquals(BackgroundSound.class.getName(), nextService(false));
        Intent timerStart = shadowOf(app()).getNextStartedService();
        assertEquals(timer.class.getName(), timerStart.getComponent().getClassName());
        assertEquals(60000, timerStart.getIntExtra("time", 0));

        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
        // nextService(true) is checked here where the screen should stop a service.
        assertEquals(BackgroundSound.class.getName(), nextService(true));
        assertEquals(timer.class.getName(), nextService(true));
        assertTrue(main.isFinishing());
    }
}
