/*
 * Runs the main browsing screen: it reads two stored preferences, starts a background music
 * service when music is enabled and a timer service with the stored time, then fills one frame
 * with a category fragment, or a no-connection fragment when no active network exists. Four
 * category buttons each highlight their own icon and label and swap that frame's fragment the same
 * way, while the favorites button opens a separate activity. The playsound and time fields are
 * shared by onCreate, onResume, onDestroy and the back handler, which stop the services under the
 * same conditions that started them. Two back presses within five seconds stop the services and
 * send the user to the home screen.
 */
package orange.forkids.dev.forkids;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import orange.forkids.dev.forkids.fragments.AllCategoryFragment;
import orange.forkids.dev.forkids.fragments.CartonFragment;
import orange.forkids.dev.forkids.fragments.EducationFragment;
import orange.forkids.dev.forkids.fragments.IslamicFragment;
import orange.forkids.dev.forkids.fragments.No_conn;
import orange.forkids.dev.forkids.fragments.SongsFragment;
import orange.forkids.dev.forkids.services.BackgroundSound;
import orange.forkids.dev.forkids.services.timer;

public class ShowContent extends AppCompatActivity {


    //للموزيك بال
    int playsound;
    /**
     * Opened once in onCreate and reused by onResume, which runs after onCreate, so the field is
     * set before onResume reads it.
     */
    SharedPreferences sharedPreferences;

    // for test time
    int time = 0;


    /**
     * The four category buttons and favorit_btn act as one selection display: a click sets the
     * label on the chosen button and clears the text on the other four.
     */
    Button cartonBtn,favorit_btn,SongsBtn,btn_islamic,btn_talimy;
    ImageButton set_btn,search_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //full sccreen
        FullScreen.FullScreencall(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_content_act);
        // Declared final because the anonymous click listeners below capture it to run their own
        // fragment transactions.
        final FragmentManager fm = getSupportFragmentManager();
        sharedPreferences = getSharedPreferences("forkidsshared", MODE_PRIVATE);
        // Defaults to 1, so music plays when the preference has never been saved.
        playsound=sharedPreferences.getInt("playsound",1);
        // The timer's stop checks compare against this value, read again on every resume. RunTimer
        // starts the service even when it is 0.
        time = sharedPreferences.getInt("timer", 0);
        // 1= play
        if(playsound==1)startService(new Intent(ShowContent.this, BackgroundSound.class));
        //for test
        RunTimer();

        // Loaded once from assets and applied only to the five text buttons. The two image buttons
        // get no typeface.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/my_font.otf");

        cartonBtn=findViewById(R.id.Carton_btn);
        SongsBtn=findViewById(R.id.btn_songs_main);
        btn_islamic=findViewById(R.id.btn_islamic);
        btn_talimy=findViewById(R.id.btn_talimy);
        favorit_btn=findViewById(R.id.favarit_btn);
        set_btn=findViewById(R.id.set_btn);
        search_btn=findViewById(R.id.search_btn);

        SongsBtn.setTypeface(typeface);
        cartonBtn.setTypeface(typeface);
        btn_islamic.setTypeface(typeface);
        btn_talimy.setTypeface(typeface);
        favorit_btn.setTypeface(typeface);

        //load all categores

        if(isNetworkConnected()){
            // replace keeps a single fragment in frameShow. No transaction here or below is added
            // to the back stack, so the back key reaches onBackPressed instead of popping
            // fragments.
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.frameShow,new AllCategoryFragment());
            transaction.commit();
        }else{
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.frameShow,new No_conn());
            transaction.commit();
        }

        // Each category listener follows the same steps: it recolors the icons, shows only its own
        // label, then loads its fragment or No_conn, depending on the network at click time.
        cartonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                //make image color
                cartonBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.carton_color, 0, 0);
                // Only the clicked button gets its colored drawable. The other listeners set the
                // carton icon to carton_black, and this one sets every other icon to its plain
                // drawable.
                SongsBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.songs, 0, 0);
                btn_islamic.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.islamic, 0, 0);
                btn_talimy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.talimy, 0, 0);
                //make text show
                cartonBtn.setText("كرتون");
                SongsBtn.setText("");
                btn_islamic.setText("");
                btn_talimy.setText("");
                favorit_btn.setText("");

                // The network is checked on each click, so tapping the button again after
                // connecting replaces No_conn with the real content.
                if(isNetworkConnected()){
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.frameShow,new CartonFragment());
                    transaction.commit();
                }else{
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.frameShow,new No_conn());
                    transaction.commit();
                }
            }
        });



        // Same pattern as the carton listener, with the songs icon colored and SongsFragment
        // loaded.
        SongsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //make image color
                cartonBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.carton_black, 0, 0);
                SongsBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.songs_color, 0, 0);
                btn_islamic.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.islamic, 0, 0);
                btn_talimy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.talimy, 0, 0);
                //make text show
                SongsBtn.setText("أغاني");
                cartonBtn.setText("");
                btn_islamic.setText("");
                btn_talimy.setText("");
                favorit_btn.setText("");
                if(isNetworkConnected()){
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.frameShow,new SongsFragment());
                    transaction.commit();
                }else{
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.frameShow,new No_conn());
                    transaction.commit();
                }
            }
        });
        // Same pattern, with the islamic icon colored and IslamicFragment loaded.
        btn_islamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //make image color
                cartonBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.carton_black, 0, 0);
                SongsBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.songs, 0, 0);
                btn_islamic.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.islamic_color, 0, 0);
                btn_talimy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.talimy, 0, 0);
                //make text show
                SongsBtn.setText("");
                cartonBtn.setText("");
                btn_islamic.setText("إسلامي");
                btn_talimy.setText("");
                favorit_btn.setText("");
                if(isNetworkConnected()){
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.frameShow,new IslamicFragment());
                    transaction.commit();
                }else{
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.frameShow,new No_conn());
                    transaction.commit();
                }


            }
        });

        // Opens the settings activity. Any preference it stores is read again in onResume when
        // this screen returns.
        set_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(ShowContent.this,setting_dialog.class);
                startActivity(in);
            }
        });

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ShowContent.this,search.class));
            }
        });

        // Same pattern, with the edu_color icon on btn_talimy and EducationFragment loaded.
        btn_talimy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //make image color
                cartonBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.carton_black, 0, 0);
                SongsBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.songs, 0, 0);
                btn_islamic.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.islamic, 0, 0);
                btn_talimy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.edu_color, 0, 0);
                //make text show
                SongsBtn.setText("");
                cartonBtn.setText("");
                btn_islamic.setText("");
                btn_talimy.setText("تعليمي");
                favorit_btn.setText("");
                if(isNetworkConnected()){
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.frameShow,new EducationFragment());
                    transaction.commit();
                }else{
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.frameShow,new No_conn());
                    transaction.commit();
                }


            }
        });


        // Unlike the category buttons, this one colors no icon, only shows its label, and opens an
        // activity instead of swapping the frame.
        favorit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //make text show
                SongsBtn.setText("");
                cartonBtn.setText("");
                btn_islamic.setText("");
                btn_talimy.setText("");
                favorit_btn.setText("المفضلة");
                cartonBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.carton_black, 0, 0);
                SongsBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.songs, 0, 0);
                btn_islamic.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.islamic, 0, 0);
                btn_talimy.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.talimy, 0, 0);
                if(isNetworkConnected()){
                    Intent in=new Intent(ShowContent.this,favorit.class);
                    startActivity(in);

                }else{
                    // Offline, the frame keeps its current fragment, and a short no-connection
                    // message is shown instead.
                    Toast.makeText(ShowContent.this,"لا يوجد اتصال في الانترنت",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    //for timer
    public void RunTimer(){
        // Sends whatever time holds at the moment of the call, so in onCreate it must run after
        // the preference is read. Otherwise the service would always get 0.
        Intent in=new Intent(ShowContent.this,timer.class);
        in.putExtra("time",time);
        startService(in);

    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // True whenever the system reports an active network. A null NetworkInfo means none, and
        // every content load and the favorites button then take the offline branch.
        return cm.getActiveNetworkInfo() != null;

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the music only under the same playsound==1 condition that started it.
        if(playsound==1) stopService(new Intent(getApplicationContext(), BackgroundSound.class));
        // The timer is stopped only for a positive stored time, and music only under the
        // playsound==1 check above.
        if(time > 0) stopService(new Intent(getApplicationContext(),timer.class));

    }

    public void endtimer(){
        // Uses the same positive-time check as onDestroy, so both exit paths stop the timer under
        // one rule.
        if(time > 0) stopService(new Intent(getApplicationContext(),timer.class));

    }


    /**
     * Starts at 0, so the first back press always shows the toast: the current epoch millis minus
     * 0 is far above 5000.
     */
    long lastPress;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at t=10000 stores 10000. A press at 13000 gives 3000, which is not
        // above 5000, so the app exits. A press at 16000 instead gives 6000, shows the toast again
        // and stores 16000.
        if (currentTime - lastPress > 5000) {
            Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_LONG).show();
            lastPress = currentTime;
        } else {
            // Services are stopped before leaving, and onDestroy later repeats the same stop calls
            // after super.onBackPressed finishes the activity.
            if(playsound==1) stopService(new Intent(getApplicationContext(), BackgroundSound.class));
            endtimer();
            // The home intent is started first, then super.onBackPressed finishes this activity,
            // so the user lands on the launcher.
            quit();
            super.onBackPressed();
        }
    }

    public void quit() {
        // Builds an ACTION_MAIN intent with CATEGORY_HOME, which brings the device home screen to
        // the front.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, as in onCreate, so returning from settings, search or
        // favorites keeps the window full screen.
        FullScreen.FullScreencall(getWindow());
        // Reads the playsound and timer preferences again on every resume, so a value changed
        // while another screen was open takes effect on return, and onDestroy and onBackPressed
        // stop what runs.
        playsound = sharedPreferences.getInt("playsound", 1);
        time = sharedPreferences.getInt("timer", 0);
        // Runs on each resume while music is enabled. Calling startService for a service that is
        // already running delivers another start command to the same instance rather than creating
        // a second one.
        if(playsound==1) startService(new Intent(ShowContent.this, BackgroundSound.class));


    }


}
