/*
 * Parental time-limit screen. A seek bar picks a limit, shown in minutes below position 60 and in
 * whole hours from 60 up. Save stores the limit in milliseconds under "timer" in "forkidsshared",
 * with "isminute" set to 3 for minutes or 4 for hours, and sends the same value to the timer
 * service. On opening, the stored milliseconds are turned back into a bar position using that
 * flag. prog and is_minute must agree on units: prog holds minutes while is_minute is true and
 * hours while it is false.
 */
package orange.forkids.dev.forkids;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import orange.forkids.dev.forkids.services.timer;

public class raqaba extends AppCompatActivity {
    TextView tv7, tv8,  tv9,show_time_for_seekbar_raqaba;
    SeekBar seekBar;
    int prog = 0;
    boolean is_minute = true;
    ImageButton save;
    /**
     * time is read as milliseconds from preferences and then overwritten with minutes or hours
     * during setup; isminute_int holds the stored unit flag.
     */
    int time , isminute_int ;
    SharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FullScreen.FullScreencall(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raqaba);

        shared = this.getSharedPreferences(
                "forkidsshared", Context.MODE_PRIVATE);

          // A default of 0 means no limit has been saved, which sends setup to the else branch
          // below.
          time = shared.getInt("timer",0);

              isminute_int = shared.getInt("isminute",0);


        final SharedPreferences.Editor editor = shared.edit();


        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/my_font.otf");
        show_time_for_seekbar_raqaba = findViewById(R.id.show_time_for_seekbar_raqaba);
        tv7 = findViewById(R.id.tv7);
        tv8 = findViewById(R.id.tv8);
        tv9 = findViewById(R.id.tv9);


        tv7.setTypeface(myFont);

        tv8.setTypeface(myFont);
        tv9.setTypeface(myFont);


        seekBar = findViewById(R.id.seek_bar_for_time_raqaba);
        save = findViewById(R.id.save_raqaba);

         // The seek bar listener is attached only further down, so none of the setProgress calls
         // in this block run onProgressChanged; prog is set by hand instead, and is_minute keeps
         // its initial true.
         if (time > 0  ){

          // Flag 3 means minutes; any other value, including 4 or the default 0, is read as hours.
          if (isminute_int == 3){

             // Example: 1,800,000 ms / 60 / 1000 = 30, so the label shows 30 minutes and the bar
             // sits at 30.
             time = time/60/1000;

             show_time_for_seekbar_raqaba.setText(time + "   دقيقة");
             seekBar.setProgress(time);
             prog = time;
         }
         else   {

             // Example: 7,200,000 ms / 60 / 1000 / 60 = 2 hours; the bar position becomes 2 × 60 =
             // 120, and prog takes that value in minutes.
             time = time/60/1000/60;

             show_time_for_seekbar_raqaba.setText( time  +" ساعة" );
             int t = time * 60;
             seekBar.setProgress(t);

             prog = t;
            }
          }
          else{

             // Only a value of 0 or below reaches this branch; tv8 is shown, as the listener also
             // shows it at position 0.
             seekBar.setProgress(time);
             show_time_for_seekbar_raqaba.setText(time  +"  دقيقة" );
             tv8.setVisibility(View.VISIBLE);
         }



         save.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 Intent intent = new Intent(raqaba.this,timer.class);
                 // A prog of 0 means no limit: 0 is stored and sent to the service, and isminute
                 // keeps its previous value.
                 if (prog == 0 ){

                     editor.putInt("timer",prog);
                     editor.commit();
                     intent.putExtra("time", prog);
                     startService(intent);
                     raqaba.this.finish();
                 }
                 else
                 {
                     if (is_minute == true ){

                         // Example: 45 minutes gives 45 × 1000 × 60 = 2,700,000 ms.
                         prog = prog * 1000 * 60;
                         editor.putInt("isminute", 3);
                     }
                   else{

                         // Example: 2 hours gives 2 × 1000 × 60 = 120,000, then × 60 = 7,200,000
                         // ms.
                         prog = prog * 1000 * 60;
                         prog = prog *60;
                         editor.putInt("isminute", 4);

                     }
                     editor.putInt("timer",prog);
                     editor.commit();
                         // The service receives the same millisecond value that was just committed
                         // under "timer".
                         intent.putExtra("time", prog);
                         startService(intent);
                         raqaba.this.finish();

                 }

                 // finish only asks for the screen to close, so this toast is still shown after
                 // it.
                 Toast.makeText(raqaba.this , "تم حفظ الاعدادات" , Toast.LENGTH_LONG).show();
             }
         });



        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Position 0 means no limit; tv8 becomes visible and prog is reset to 0.
                if (progress == 0) {

                    tv8.setVisibility(View.VISIBLE);
                    prog = progress;
                    show_time_for_seekbar_raqaba.setText("غير محدود");
                } else {
                    tv8.setVisibility(View.INVISIBLE);


                    // Below 60 the position counts as minutes: position 45 sets prog to 45 and
                    // is_minute to true.
                    if (progress < 60) {
                        is_minute = true;



                        show_time_for_seekbar_raqaba.setText( progress + " دقيقة");
                        prog = progress;

                    } else {

                        is_minute = false;
                        // Integer division truncates: progress 119 gives 1 hour.
                        // prog then holds hours, not minutes.
                        show_time_for_seekbar_raqaba.setText(progress / 60 + " ساعة");
                        prog = progress / 60;

                    }


                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onResume() {
        super.onResume();
        FullScreen.FullScreencall(getWindow());
    }


}
