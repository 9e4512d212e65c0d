/*
 * Dialog-style menu whose two buttons both go through the sum gate: the time button sends act 2,
 * which leads to raqaba, and the settings button sends act 1, which leads to test2. Each button
 * finishes the dialog before starting sumact. Any touch that reaches the activity's own
 * onTouchEvent, rather than being taken by a button, closes the dialog.
 */
package orange.forkids.dev.forkids;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

public class setting_dialog extends Activity {

    ImageButton time_btn_dialog , setting_btn_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView; Android throws if this call
        // comes after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        FullScreen.FullScreencall(getWindow());
        setContentView(R.layout.activity_setting_dialog);

        time_btn_dialog = findViewById(R.id.time_btn_dialog);
        setting_btn_dialog = findViewById(R.id.setting_btn_dialog);

        time_btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(setting_dialog.this,sumact.class);
                intent.putExtra("act",2);
                setting_dialog.this.finish();
                startActivity(intent);
            }
        });

        setting_btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(setting_dialog.this,sumact.class);
                intent.putExtra("act",1);
                setting_dialog.this.finish();
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }

    protected void onResume() {
        super.onResume();
        FullScreen.FullScreencall(getWindow());
    }
}
