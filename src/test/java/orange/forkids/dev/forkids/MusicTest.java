package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import orange.forkids.dev.forkids.services.BackgroundSound;

public class MusicTest extends AppTestBase {

    @Test
    public void loopsTheMusicWhileStartedAndTheSwitchTurnsItOffAndOn() {
        ShowContent main = mainScreen();
        assertEquals(BackgroundSound.class.getName(), nextService(false));
        ServiceController<BackgroundSound> music = Robolectric.buildService(BackgroundSound.class).create().startCommand(0, 1);
        // The service's private player field is read by reflection, so the same object can be
        // followed across starts.
        MediaPlayer player = ReflectionHelpers.getField(music.get(), "player");
        assertTrue(player.isPlaying() && player.isLooping());
        // A second start must reuse the playing player, not make another.
        music.startCommand(0, 2);
        assertSame(player, ReflectionHelpers.getField(music.get(), "player"));
        assertTrue(player.isPlaying());
        music.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        test2 settings = fromSettingsMenu(main, test2.class);
        assertTrue(settings.Switch_sound.isChecked());
        // Cleared so the checks below see only what the switch starts or stops.
        shadowOf(app()).clearStartedServices();
        settings.Switch_sound.setChecked(false);
        assertEquals(0, prefs().getInt("playsound", -1));
        assertEquals(BackgroundSound.class.getName(), nextService(true));
        settings.Switch_sound.setChecked(true);
        assertEquals(1, prefs().getInt("playsound", -1));
        assertEquals(BackgroundSound.class.getName(), nextService(false));

        prefs().edit().putInt("playsound", 0).commit();
        shadowOf(app()).clearStartedServices();
        main = mainScreen();
        assertEquals(orange.forkids.dev.forkids.services.timer.class.getName(), nextService(false));
        // No second service follows the timer, so BackgroundSound was not started.
        assertNull(nextService(false));

        // switched on in the settings after the start: back on the main screen, leaving stops it
        fromSettingsMenu(main, test2.class).Switch_sound.setChecked(true);
        // The resume is called by hand, as a return from test2 would call it, before the double
        // back that exits.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        main.onBackPressed();
        main.onBackPressed();
        assertEquals(BackgroundSound.class.getName(), nextService(true));
    }
}
