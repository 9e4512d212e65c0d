package orange.forkids.dev.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SumGateTest extends AppTestBase {

    static sumact gate() {
        // With show=1 the launcher skips the first-run screen and opens the gate.
        prefs().edit().putInt("show", 1).commit();
        Robolectric.buildActivity(CheckUserrActivity.class).setup();
        return next(sumact.class);
    }

    @Test
    public void rightSumOpensTheMainScreen() {
        sumact gate = gate();
        int f = Integer.parseInt(text(gate, R.id.first_num_txt)), s = Integer.parseInt(text(gate, R.id.second_num_txt));
        assertTrue(f >= 1 && f <= 9 && s >= 1 && s <= 9);
        pass(gate, ShowContent.class);
    }

    @Test
    public void emptyLongAndWrongAnswersShowNotSmile() {
        sumact gate = gate();
        EditText answer = gate.findViewById(R.id.result_sum_txt);
        int sum = Integer.parseInt(text(gate, R.id.first_num_txt)) + Integer.parseInt(text(gate, R.id.second_num_txt));
        String toast = "الرجاء التاكد من ادخال رقم صحيح او انه فارغ";
        // Each pair is an answer and the toast it must raise; a wrong sum, one above the right
        // one, shows not_smile with no toast.
        String[][] answers = {{"", toast}, {"12345", toast}, {"" + (sum + 1), null}};
        for (String[] a : answers) {
            // The toast and the picture are reset each round, so each check sees only this
            // answer's effect.
            ShadowToast.reset();
            gate.result_pic.setBackground(null);
            answer.setText(a[0]);
            gate.btn_next.performClick();
            assertEquals(R.mipmap.not_smile, shadowOf(gate.result_pic.getBackground()).getCreatedFromResId());
            assertEquals(a[1], ShadowToast.getTextOfLatestToast());
        }
        // None of these answers may open the next screen.
        assertNull(started());
    }

    @Test
    public void itsTimeButtonOpensTheTimeLimit() {
        gate().raqaba_btn.performClick();
        next(raqaba.class);
    }
}
