/*
 * Drives CheckUserrActivity three times to check where it routes: to SplashForFirstDownLoad on the
 * first run, to the sum gate with act 0 once the first run is recorded, and, without network, to
 * noconncet, whose first content view holds the offline text.
 */
package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTestBase {

    @Test
    public void routesByNetworkAndFirstRun() {
        Robolectric.buildActivity(CheckUserrActivity.class).setup();
        next(SplashForFirstDownLoad.class);

        // the first-run screen stored show=1
        Robolectric.buildActivity(CheckUserrActivity.class).setup();
        assertEquals(0, next(sumact.class).act);

        noNetwork();
        Robolectric.buildActivity(CheckUserrActivity.class).setup();
        ViewGroup content = next(noconncet.class).findViewById(android.R.id.content);
        assertEquals("لا يوجد اتصال بالإنترنت", ((TextView) content.getChildAt(0)).getText().toString());
    }
}
