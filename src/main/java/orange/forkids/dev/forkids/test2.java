/*
 * Settings screen with text links in a custom font and a switch that turns background sound on or
 * off. The switch stores its state as the int "playsound" in the "forkidsshared" preferences and
 * starts or stops the BackgroundSound service. The rating link opens the store page and the three
 * web links open pages in another app, and each of these stops the sound service while sound is
 * on. The full-screen call runs in onCreate and again in onResume.
 */
package orange.forkids.dev.forkids;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import orange.forkids.dev.forkids.services.BackgroundSound;

public class test2 extends Activity {
 TextView uses , privacy , txt_setting , txt_rating , txt_request , close_txt_setting ,tv3 , tv6;
    Switch Switch_sound;
    SharedPreferences shared;
    /**
     * 1 means sound is on and 0 means off; the click handlers read it to decide whether to stop
     * the service.
     */
    int playsound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FullScreen.FullScreencall(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);
        Typeface mFont = Typeface.createFromAsset(getAssets(), "fonts/my_font.otf");

        shared = getSharedPreferences("forkidsshared", MODE_PRIVATE);
       // Declared final so the switch listener below can write through it.
       final  SharedPreferences.Editor editor = shared.edit();
        // Read at creation and kept up to date by the switch. The default of 1 treats sound as on
        // when the user has never toggled it.
        playsound = shared.getInt("playsound", 1);

        close_txt_setting = findViewById(R.id.close_txt_setting);
         Switch_sound = findViewById(R.id.Switch_sound);
        privacy = findViewById(R.id.privacy_txt);
        uses = findViewById(R.id.uses_txt);
         tv6 = findViewById(R.id.tv6);
         tv3 = findViewById(R.id.tv3);
        txt_request = findViewById(R.id.txt_request);
        txt_setting = findViewById(R.id.txt_setting);
        txt_rating = findViewById(R.id.txt_rating);


        privacy.setTypeface(mFont);
        uses.setTypeface(mFont);
        tv3.setTypeface(mFont);
        tv6.setTypeface(mFont);
        txt_setting.setTypeface(mFont);
        txt_request.setTypeface(mFont);
        txt_rating.setTypeface(mFont);
        close_txt_setting.setTypeface(mFont);

        // The switch is checked before its listener is attached further down, so restoring the
        // saved state does not start the service or show a toast.
        if (shared.getInt("playsound", 1) == 1) {
            Switch_sound.setChecked(true);
        }


        txt_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMarket();
                // Runs after launchMarket returns, whether or not the store app was found.
                if (playsound == 1) {
                    stopService(new Intent(getApplicationContext(), BackgroundSound.class));
                }

            }
        });
        close_txt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        Switch_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updated first so the link handlers see the new state at once.
                playsound = isChecked ? 1 : 0;
                if (!isChecked) {

                    editor.putInt("playsound", 0);
                    // commit writes to disk synchronously and its boolean result is ignored.
                    editor.commit();
                    Toast.makeText(test2.this, "تم إيقاف الصوت ", Toast.LENGTH_LONG).show();

                    stopService(new Intent(getApplicationContext(), BackgroundSound.class));
                } else {
                    editor.putInt("playsound", 1);
                    editor.commit();
                    // Starts the service again from the settings screen, because the service is
                    // stopped when sound is switched off.
                    startService(new Intent(test2.this, BackgroundSound.class));
                    Toast.makeText(test2.this, "تم تشغيل الصوت ", Toast.LENGTH_LONG).show();
                }
            }
        });

        txt_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for each web link: open the page in another app, then stop the
                // sound if it is on.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://app-site.example/#Requests.aspx"));
                startActivity(intent);
                if (playsound == 1) {
                    stopService(new Intent(getApplicationContext(), BackgroundSound.class));
                }


            }
        });



        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://app-site.example/#Privacy.aspx"));
                startActivity(intent);
                if (playsound == 1) {
                    stopService(new Intent(getApplicationContext(), BackgroundSound.class));
                }


            }
        });

        uses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://app-site.example/#UseCondtions.aspx"));
                startActivity(intent);
                if (playsound == 1) {
                    stopService(new Intent(getApplicationContext(), BackgroundSound.class));
                }


            }
        });


    }

    private void launchMarket() {
        // Builds a store link from this app's own package name, so it always points to the
        // installed app's listing.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // With no app able to open the market link, only this toast is shown and the screen
            // stays open.
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the same full-screen call as onCreate each time the activity comes back to the
        // foreground.
        FullScreen.FullScreencall(getWindow());

    }
}
