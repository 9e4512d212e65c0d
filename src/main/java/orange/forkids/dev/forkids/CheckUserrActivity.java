package orange.forkids.dev.forkids;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher. Without an active network it opens noconncet; on the first run ("show" not yet 1) the
 * first-run screen; otherwise the sum gate with act 0. It then finishes.
 */
public class CheckUserrActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null) {
            intent = new Intent(this, noconncet.class);
        } else if (getSharedPreferences("forkidsshared", MODE_PRIVATE).getInt("show", 0) != 1) {
            intent = new Intent(this, SplashForFirstDownLoad.class);
        } else {
            intent = new Intent(this, sumact.class);
            intent.putExtra("act", 0);
        }
        startActivity(intent);
        finish();
    }
}
