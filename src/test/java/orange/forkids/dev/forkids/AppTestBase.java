package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import orange.forkids.dev.forkids.Favorit_DB.MyDB_Helper;
import orange.forkids.dev.forkids.fragments.CartonFragment;
import portal.PortalStub;

/**
 * Runs the app under Robolectric with the portal stand-in answering, and steps through its screens
 * as a user does: each screen is the one the previous one started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static PortalStub portal;

    @BeforeClass
    public static void startPortal() throws Exception {
        portal = PortalStub.start();
    }

    @AfterClass
    public static void stopPortal() {
        portal.stop();
    }

    @Before
    public void host() {
        // Robolectric's media player plays any sound as one second long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** MyDB_Helper keeps one helper a process; each test has an application, and a database, of its own. */
    @After
    public void dropDatabaseHelper() throws Exception {
        Field helper = MyDB_Helper.class.getDeclaredField("sInstance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("forkidsshared", Context.MODE_PRIVATE);
    }

    static void noNetwork() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, for 20 s at the most. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            SystemClock.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The last intent the app started an activity with. */
    static Intent started() {
        Intent intent = null;
        for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
             i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
            intent = i;
        }
        return intent;
    }

    /** The class of the next service the app started, or stopped; null when there is none. */
    static String nextService(boolean stopped) {
        Intent intent = stopped ? shadowOf(app()).getNextStoppedService() : shadowOf(app()).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Opens the screen the app started last, which must be of the given class. */
    static <T extends Activity> T next(Class<T> screen) {
        return open(screen, started());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the sum gate rightly and opens the screen it leads to. */
    static <T extends Activity> T pass(sumact gate, Class<T> screen) {
        int sum = Integer.parseInt(text(gate, R.id.first_num_txt)) + Integer.parseInt(text(gate, R.id.second_num_txt));
        ((EditText) gate.findViewById(R.id.result_sum_txt)).setText("" + sum);
        gate.findViewById(R.id.next_form_sum).performClick();
        return next(screen);
    }

    /** From the launcher through the gate to the main screen, as on any run but the first. */
    static ShowContent mainScreen() {
        prefs().edit().putInt("show", 1).commit();
        Robolectric.buildActivity(CheckUserrActivity.class).setup();
        return pass(next(sumact.class), ShowContent.class);
    }

    /** Through the main screen's settings menu and the gate: its time button leads to raqaba, its settings button to test2. */
    static <T extends Activity> T fromSettingsMenu(ShowContent main, Class<T> screen) {
        main.set_btn.performClick();
        setting_dialog menu = next(setting_dialog.class);
        (screen == raqaba.class ? menu.time_btn_dialog : menu.setting_btn_dialog).performClick();
        return pass(next(sumact.class), screen);
    }

    /** The rows of a list, less the loading row that load-more adds. */
    static int rows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows += list.getAdapter().getItemViewType(i) == 0 ? 1 : 0;
        }
        return rows;
    }

    /** The screen's list, once it shows at least the given number of rows. */
    static RecyclerView list(Activity activity, int rows) {
        waitFor(() -> activity.findViewById(R.id.recyclerView) != null
                && rows((RecyclerView) activity.findViewById(R.id.recyclerView)) >= rows);
        return activity.findViewById(R.id.recyclerView);
    }

    /** The row at the position, laid out on a screen of 1000 by 1000 pixels. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String rowText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.myImageViewText)).getText().toString();
    }

    /** Taps the row at the position, as a finger does. */
    static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** From the main screen's cartoons, the video screen of the first one, "مغامرات القطار الصغير" with three episodes. */
    static ShowVideo videoScreen(ShowContent main) {
        main.cartonBtn.performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frameShow) instanceof CartonFragment);
        tap(list(main, 2), 0);
        ShowVideo video = next(ShowVideo.class);
        list(video, 3);
        return video;
    }
}
