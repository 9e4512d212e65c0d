/*
 * Lock screen with one button that sends the child to the sum gate with act 0, which leads to
 * ShowContent on a correct answer. It finishes itself before starting sumact, so back from the
 * gate goes past this screen to whatever is beneath it.
 */
package orange.forkids.dev.forkids;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

public class locked extends AppCompatActivity {

    ImageButton btn_unlock;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.FullScreencall(getWindow());
        setContentView(R.layout.activity_locked);

        btn_unlock = findViewById(R.id.unlocked_btn);
          btn_unlock.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent = new Intent(locked.this,sumact.class);
                  intent.putExtra("act",0);
                  finish();
                  startActivity(intent);
              }
          });

    }

    protected void onResume() {
        super.onResume();
        FullScreen.FullScreencall(getWindow());       
    }
}
