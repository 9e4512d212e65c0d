package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import orange.forkids.dev.forkids.services.timer;

public class LockTest extends AppTestBase {

    @Test
    public void aSavedLimitLocksTheAppOnceItHasPassedAndTheGateUnlocksIt() {
        raqaba screen = TimeLimitTest.timeLimit();
        Intent start = TimeLimitTest.save(screen, 1);
        Robolectric.buildService(timer.class, start).create().startCommand(0, 1);
        // Takes the start left over from saving, so the checks below see only what the countdown
        // starts.
        started();

        // A one-minute limit: nothing has started at 59 s, and the lock starts at 60 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(started());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent lock = started();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        locked lockScreen = open(locked.class, lock);
        lockScreen.btn_unlock.performClick();
        sumact gate = next(sumact.class);
        assertEquals(0, gate.act);
        pass(gate, ShowContent.class);
    }

    @Test
    public void aNewStartReplacesTheCountdownAndZeroEndsIt() {
        Intent oneMinute = new Intent(app(), timer.class).putExtra("time", 60000);
        timer service = Robolectric.buildService(timer.class, oneMinute).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Restarted at 30 s; after 59 s more, 89 s in, the first deadline has passed with no lock,
        // so the new start replaced the old countdown.
        service.onStartCommand(new Intent(oneMinute), 0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(started());

        // A time of 0 ends the countdown, so five minutes pass with no lock.
        service.onStartCommand(new Intent(app(), timer.class).putExtra("time", 0), 0, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertNull(started());
    }
}
