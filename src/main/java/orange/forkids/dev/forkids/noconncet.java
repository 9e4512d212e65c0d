/*
 * Static no-connection screen: it inflates its layout and applies full-screen mode on creation and
 * on each resume.
 */
package orange.forkids.dev.forkids;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class noconncet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.FullScreencall(getWindow());
        setContentView(R.layout.activity_noconncet);
    }

    protected void onResume() {
        super.onResume();
        FullScreen.FullScreencall(getWindow());
    }
}
