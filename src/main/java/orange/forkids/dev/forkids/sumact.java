/*
 * Parental gate that shows two random digits from 1 to 9 and asks for their sum. The caller's act
 * extra decides where a correct answer leads: 2 opens raqaba, 1 opens test2, and 0 or a missing
 * extra opens ShowContent, with the gate finishing itself in each case. Empty, over-long or wrong
 * answers set result_pic to not_smile and keep the same two numbers on screen.
 */
package orange.forkids.dev.forkids;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class sumact extends AppCompatActivity {
    TextView first_num,second_num;
    EditText result_sum;
    ImageButton btn_next,raqaba_btn;
    ImageView result_pic;
    int act ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreen.FullScreencall(getWindow());
        setContentView(R.layout.activity_sumact);

        // A missing extra defaults to 0, which sends a correct answer to ShowContent.
        act = getIntent().getIntExtra("act" , 0);

        raqaba_btn = findViewById(R.id.raqaba_btn);
        first_num = findViewById(R.id.first_num_txt);
        second_num = findViewById(R.id.second_num_txt);
        result_sum = findViewById(R.id.result_sum_txt);
        btn_next = findViewById(R.id.next_form_sum);
        result_pic = findViewById(R.id.result_pic);

       // The pair is drawn once per creation and captured as final by the next-button listener;
       // recreating the activity, as on rotation, draws a new pair.
       final int first = randInt(1,9);
        final int second = randInt(1,9);

        first_num.setText("" + first);
        second_num.setText("" + second);

    raqaba_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(sumact.this,raqaba.class);
            startActivity(intent);
        }
    });

        result_sum.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);


    btn_next.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
         if (result_sum.getText().toString().isEmpty()){

             Toast.makeText(sumact.this , "الرجاء التاكد من ادخال رقم صحيح او انه فارغ"  ,Toast.LENGTH_LONG).show();
             result_pic.setBackgroundResource(R.mipmap.not_smile);

         }else
             if (result_sum.getText().length() > 4){

                 Toast.makeText(sumact.this , "الرجاء التاكد من ادخال رقم صحيح او انه فارغ"  ,Toast.LENGTH_LONG).show();
                 result_pic.setBackgroundResource(R.mipmap.not_smile);
             }
         else{

             // Example: with 3 and 8 shown, typing 11 matches first + second and the act branch
             // runs, while 12 sets the not_smile image.
             if (Integer.parseInt(result_sum.getText().toString()) == first + second){


                 // An act other than 0, 1 or 2 makes a correct answer do nothing.
                 if (act == 2){

                     Intent intent = new Intent(sumact.this,raqaba.class);
                     sumact.this.finish();
                     startActivity(intent);

                 }else if (act == 1) {

                     Intent intent = new Intent(sumact.this,test2.class);
                     sumact .this.finish();
                     startActivity(intent);


                 }else if ( act == 0){

                     Intent intent = new Intent(sumact.this,ShowContent.class);
                     sumact.this.finish();
                     startActivity(intent);

                 }
             }else
                 result_pic.setBackgroundResource(R.mipmap.not_smile);

         }   

        }
    });


    }

    /**
     * Returns a value from min to max inclusive: for 1 and 9, nextInt(9) gives 0 to 8, and adding
     * 1 shifts that to 1 to 9. Each call creates its own Random.
     */
    public static int randInt(int min, int max) {


        Random rand = new Random();


        return rand.nextInt((max - min) + 1) + min;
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
