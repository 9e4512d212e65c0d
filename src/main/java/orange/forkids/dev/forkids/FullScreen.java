package orange.forkids.dev.forkids;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-screen mode shared by every screen: hides the status and navigation bars.
 */
public class FullScreen {

    public static void FullScreencall(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
