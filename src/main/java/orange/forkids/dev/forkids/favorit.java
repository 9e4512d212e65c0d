/*
 * Shows the stored favorite videos. The size of the list DB_utility returns decides whether
 * FavoritFragment or no_favorit_item_frag fills the FramForVevorit container. The choice is made
 * in onCreate and made again in every onResume, so coming back after the favorites changed
 * elsewhere swaps in the matching fragment. A settings button opens setting_dialog.
 */
package orange.forkids.dev.forkids;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import orange.forkids.dev.forkids.Favorit_DB.DB_utility;
import orange.forkids.dev.forkids.fragments.FavoritFragment;
import orange.forkids.dev.forkids.fragments.no_favorit_item_frag;

public class favorit extends AppCompatActivity {

    TextView favorit_txt;
    ImageButton btn_back_2, setting_search , btn_search;
    DB_utility db;
    FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FullScreen.FullScreencall(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorit);

        db = new DB_utility(this);

        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/my_font.otf");
        favorit_txt = findViewById(R.id.favorit_txt);
        favorit_txt.setTypeface(myFont);

        btn_back_2 = findViewById(R.id.btn_back_2);
        btn_back_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        setting_search = findViewById(R.id.setting_search);
        setting_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(favorit.this,setting_dialog.class);
                startActivity(intent);
            }
        });


        // fm must be assigned before getfavorits runs, because it builds the transaction from it.
        fm = getSupportFragmentManager();
        getfavorits();
    }

    /**
     * A size of 0 selects the empty-state fragment in getfavorits; any larger size shows the list
     * fragment.
     */
    public int checkfavorit() {

        return db.GetallVideos().size();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * onResume always follows onCreate, so on first launch getfavorits runs twice and the
     * container is replaced twice.
     */
    protected void onResume() {
        super.onResume();
        FullScreen.FullScreencall(getWindow());
        getfavorits();
    }

    public void getfavorits() {
        if (checkfavorit() > 0) {

            FragmentTransaction ft = fm.beginTransaction();
            // replace removes whatever fragment is already in the container, so it never holds
            // both fragments at once.
            ft.replace(R.id.FramForVevorit, new FavoritFragment());
            ft.commit();
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.FramForVevorit, new no_favorit_item_frag());
            ft.commit();

        }
    }


}
