/*
 * Search screen. onCreate checks once for an active network; without one it shows the No_conn
 * fragment, and only the back button gets a listener. With a network, the search button and the
 * keyboard's search or done action each URL-encode the typed text as UTF-8, pass it to a new
 * search_fragment through search(), and put that fragment in the result frame. noresult hides that
 * frame and writes a message into search_result instead. Because the check runs only in onCreate,
 * a connection that appears later is noticed only when the screen is opened again.
 */
package orange.forkids.dev.forkids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import orange.forkids.dev.forkids.fragments.No_conn;
import orange.forkids.dev.forkids.fragments.search_fragment;

public class search extends AppCompatActivity {
    FrameLayout fl;
    TextView search_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FullScreen.FullScreencall(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        fl = findViewById(R.id.frame_show_for_search);

        // final because the anonymous listeners below capture fm.
        final FragmentManager fm = getSupportFragmentManager();

        ImageButton btn_back = findViewById(R.id.btn_back_15);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // When offline, the input and button listeners are never attached and search_result is
        // never looked up.
        if (!isNetworkConnected()) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.frame_show_for_search, new No_conn());
            fragmentTransaction.commit();

        } else {


            final EditText input = findViewById(R.id.txt_search);

            ImageButton btn = findViewById(R.id.btn_search_s);
            search_result = findViewById(R.id.search_result);

            Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/my_font.otf");
            input.setTypeface(myFont);
            // IME_FLAG_NO_EXTRACT_UI stops the keyboard from switching to its full-screen text
            // editor, for example in landscape.
            input.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);


            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The frame is made visible before the text is checked, so a tap undoes a
                    // previous noresult even when the box is empty.
                    fl.setVisibility(View.VISIBLE);
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    search_fragment frag = new search_fragment();
                    String srch_text = "";
                    try {
                        // Empty text only shows a toast; the transaction begun above is never
                        // committed and is dropped.
                        if (input.getText().toString().isEmpty()) {

                            Toast.makeText(search.this, "مربع البحث فارغ!", Toast.LENGTH_SHORT).show();
                        } else {
                            // Example: "a b" becomes "a+b"; URLEncoder turns spaces into plus
                            // signs and non-ASCII letters into percent-escaped UTF-8 bytes.
                            srch_text = URLEncoder.encode(input.getText().toString(), "utf-8");
                            // The query goes to the new fragment through a method call made before
                            // the commit, not through fragment arguments.
                            frag.search(srch_text);
                            fragmentTransaction.replace(R.id.frame_show_for_search, frag);
                            fragmentTransaction.commit();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                    // The keyboard is hidden after every tap, including the empty-text case.
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) search.this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                }
            });


            input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                    // Like the button, any editor action makes the frame visible, even actions the
                    // check below ignores.
                    fl.setVisibility(View.VISIBLE);
                    // Only search and done run a query and return true, which marks the action as
                    // handled; other actions return false and go to the default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                            actionId == EditorInfo.IME_ACTION_DONE) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);

                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        search_fragment frag = new search_fragment();
                        String srch_text = "";
                        try {
                            // Every Java platform must support UTF-8, so the catch below is not
                            // expected to run.
                            srch_text = URLEncoder.encode(input.getText().toString(), "utf-8");
                            frag.search(srch_text);
                            fragmentTransaction.replace(R.id.frame_show_for_search, frag);
                            fragmentTransaction.commit();

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }


                        return true;
                    }
                    return false;
                }
            });


        }
    }


    /**
     * Returns true when the system reports any active network, false when getActiveNetworkInfo
     * returns null.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Hides the result frame so the message in search_result is shown in its place.
     */
    public void noresult() {
        fl.setVisibility(View.GONE);
        search_result.setText("no result");

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FullScreen.FullScreencall(getWindow());
    }
}
