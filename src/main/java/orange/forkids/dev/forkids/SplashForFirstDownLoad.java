/*
 * Marks the first-run screen as shown by committing show=1 to the private "forkidsshared"
 * preferences, then waits for one of two taps. The parental-control button opens raqaba on top of
 * this screen. The next button calls getData, and the length of the Volley category response
 * decides whether the sum gate or CheckUserrActivity comes next. Full-screen mode is applied on
 * creation and again on every resume.
 */
package orange.forkids.dev.forkids;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

import orange.forkids.dev.forkids.json_volley.CustomVolleyRequest;

public class SplashForFirstDownLoad extends AppCompatActivity {
    ImageButton raqaba_FD, nextforFD;
    /**
     * Holds the length of the most recent category response; it is written and read only inside
     * getData's response listener.
     */
    int check = 0;
    SharedPreferences shared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        FullScreen.FullScreencall(getWindow());

        setContentView(R.layout.activity_splash_for_first_down_load);

        // raqaba opens the same "forkidsshared" file, so both screens read and write one
        // preference store.
        shared = this.getSharedPreferences(
                "forkidsshared", Context.MODE_PRIVATE);

final SharedPreferences.Editor editor = shared.edit();

// commit writes synchronously, so show is stored before any button can be tapped; onCreate runs
// again after a configuration change, so the value is rewritten then too.
editor.putInt("show",1);
editor.commit();



        nextforFD = findViewById(R.id.nextforFD);
        raqaba_FD = findViewById(R.id.btn_raqaba_FD);
        // This screen is not finished here, so back from raqaba returns to it.
        raqaba_FD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SplashForFirstDownLoad.this,raqaba.class);
                startActivity(intent);
            }
        });

        // Each tap queues a new request, and each successful response starts an activity, so
        // several quick taps can open several screens.
        nextforFD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getData();
            }
        });


    }

    /**
     * Returns true when the system reports an active network of any type, and false when
     * getActiveNetworkInfo returns null.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    protected void onResume() {
        super.onResume();
        FullScreen.FullScreencall(getWindow());
    }


    /**
     * A non-empty category array opens the sum gate with act 0, which leads to ShowContent on a
     * correct answer. This screen stays on the back stack in that case. An empty array opens
     * CheckUserrActivity and finishes this screen. A request error shows a toast, and next can be
     * tapped again.
     */
    private void getData() {
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("http://videoapp.example/API/ApiAllCategory.aspx", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {

                // Example: a three-element array sets check to 3 and opens sumact with act 0; an
                // empty array gives 0 and takes the else branch.
                check = response.length();
                if (check > 0) {
                    Intent intent = new Intent(SplashForFirstDownLoad.this, sumact.class);
                    intent.putExtra("act", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashForFirstDownLoad.this, CheckUserrActivity.class);
                    startActivity(intent);
                    finish();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(SplashForFirstDownLoad.this, "لا يوجد اتصال في الانترنت", Toast.LENGTH_SHORT).show();
            }
        });

        // Volley delivers both listeners on the main thread, so starting activities and showing
        // the toast from them is allowed.
        RequestQueue requestQueue = CustomVolleyRequest.getInstance(SplashForFirstDownLoad.this).getRequestQueue();
        requestQueue.add(jsonArrayRequest);
    }
}
