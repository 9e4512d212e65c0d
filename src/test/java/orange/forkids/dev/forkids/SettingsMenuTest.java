package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;

public class SettingsMenuTest extends AppTestBase {

    static setting_dialog menu(ShowContent main) {
        main.set_btn.performClick();
        return next(setting_dialog.class);
    }

    @Test
    public void itsButtonsLeadThroughTheGateAndATouchElsewhereClosesIt() {
        ShowContent main = mainScreen();

        setting_dialog menu = menu(main);
        menu.time_btn_dialog.performClick();
        assertTrue(menu.isFinishing());
        sumact gate = next(sumact.class);
        assertEquals(2, gate.act);
        pass(gate, raqaba.class);

        menu(main).setting_btn_dialog.performClick();
        gate = next(sumact.class);
        assertEquals(1, gate.act);
        pass(gate, test2.class);

        menu = menu(main);
        long now = SystemClock.uptimeMillis();
        // A bare ACTION_DOWN at (1, 1) handed to onTouchEvent is enough to finish the dialog.
        menu.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(menu.isFinishing());
    }
}
