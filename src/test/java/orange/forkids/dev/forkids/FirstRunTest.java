/*
 * Checks the first run: the launcher opens the first-run screen, which stores "show" as 1, offers
 * the time limit, and leads on to the sum gate with act 0.
 */
package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FirstRunTest extends AppTestBase {

    @Test
    public void storesShowOffersTheTimeLimitAndGoesOnToTheGate() {
        Robolectric.buildActivity(CheckUserrActivity.class).setup();
        SplashForFirstDownLoad splash = next(SplashForFirstDownLoad.class);
        assertEquals(1, prefs().getInt("show", 0));

        splash.raqaba_FD.performClick();
        next(raqaba.class);

        // the portal's category list is not empty
        splash.nextforFD.performClick();
        // The gate is not started at once, so the looper runs until an activity start is queued.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(0, next(sumact.class).act);
    }
}
