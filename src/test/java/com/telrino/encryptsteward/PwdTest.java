/*
 * Tests the four-digit NumLockPanel and the set, confirm, input and change password screens.
 * Screens are driven by tapping the panel's buttons found by their text. Results are read from
 * toasts, from the password SharedPreUtils holds under the key pwd, and from the activity each
 * screen starts next. The error state is recognised by filled marks being cleared and hollow marks
 * taking a colour different from a fresh panel's.
 */
package com.telrino.encryptsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.telrino.encryptsteward.ui.activity.MainActivity;
import com.telrino.encryptsteward.ui.activity.pwd.ChangePwdActivity;
import com.telrino.encryptsteward.ui.activity.pwd.ConfirmPwdActivity;
import com.telrino.encryptsteward.ui.activity.pwd.InputPwdActivity;
import com.telrino.encryptsteward.ui.activity.pwd.SetPwdActivity;
import com.telrino.encryptsteward.ui.view.NumLockPanel;
import com.telrino.encryptsteward.utils.SharedPreUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Set password, unlock, change password, and the number lock's rules. */
public class PwdTest extends AppTestCase {

    private static void type(View panel, String digits) {
        // Each character is tapped as the button labelled with that digit, so only characters that
        // appear as button text can be typed.
        for (char digit : digits.toCharArray()) {
            click(withText(panel, String.valueOf(digit)));
        }
    }

    private static void type(Activity activity, String digits) {
        type(activity.findViewById(R.id.num_lock), digits);
    }

    private static int markColor() {
        // A newly built panel shows its hollow marks in the normal colour, which serves as the
        // reference for error checks.
        return withText(new NumLockPanel(RuntimeEnvironment.getApplication(), null), "○").getCurrentTextColor();
    }

    /** The marks are cleared and drawn in a colour of their own. */
    private static void assertErrorState(View panel) {
        assertNull(withText(panel, "●"));
        assertNotEquals(markColor(), withText(panel, "○").getCurrentTextColor());
    }

    private static String pwd() {
        return SharedPreUtils.getInstance().getString("pwd");
    }

    @Test
    public void setPasswordThenConfirmItOpensMain() {
        SetPwdActivity set = start(SetPwdActivity.class);
        // The set screen must store the four digits as soon as they are typed, before any
        // confirmation.
        type(set, "1234");
        assertEquals("1234", pwd());

        ConfirmPwdActivity confirm = startNext(set, ConfirmPwdActivity.class);
        type(confirm, "1234");
        assertEquals("密码设置成功！", toast());
        startNext(confirm, MainActivity.class);
    }

    @Test
    public void confirmWithOtherDigitsShowsErrorState() {
        // The password is written straight into storage, as if it had been set earlier.
        SharedPreUtils.getInstance().putString("pwd", "1234");
        ConfirmPwdActivity confirm = start(ConfirmPwdActivity.class);
        type(confirm, "5678");

        assertEquals("两次密码输入不一致，请重试！", toast());
        assertErrorState(confirm.findViewById(R.id.num_lock));
        // A mismatch starts nothing and leaves the screen open for another try.
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void unlockOpensMainOnlyWithStoredPassword() {
        SharedPreUtils.getInstance().putString("pwd", "1234");
        InputPwdActivity input = start(InputPwdActivity.class);
        type(input, "4321");
        assertEquals("密码输入错误，请重试！", toast());
        assertErrorState(input.findViewById(R.id.num_lock));
        assertNull(shadowOf(input).getNextStartedActivity());

        // After an error the panel accepts four new digits. The stored password then opens
        // MainActivity and finishes the unlock screen.
        type(input, "1234");
        startNext(input, MainActivity.class);
        assertTrue(input.isFinishing());
    }

    @Test
    public void changePasswordFromMineTab() {
        SharedPreUtils.getInstance().putString("pwd", "1234");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_mine);
        click(main, R.id.rl_change_pwd);
        ConfirmPwdActivity confirm = startNext(main, ConfirmPwdActivity.class);
        // With flg = 1, a wrong entry gives a different toast, with a leading space, and the right
        // one leads to ChangePwdActivity rather than MainActivity.
        assertEquals(1, confirm.getIntent().getIntExtra("flg", 0));

        type(confirm, "9999");
        assertEquals(" 密码确认错误，请重试！", toast());
        type(confirm, "1234");
        ChangePwdActivity change = startNext(confirm, ChangePwdActivity.class);

        // Re-entering the old password is refused and the screen stays open. A different one is
        // stored and the screen finishes.
        type(change, "1234");
        assertEquals("新旧密码相同，请再次设置新密码！", toast());
        assertFalse(change.isFinishing());
        type(change, "5678");
        assertEquals("5678", pwd());
        assertTrue(change.isFinishing());

        // A fresh unlock screen must then reject the old password and accept the new one.
        InputPwdActivity input = start(InputPwdActivity.class);
        type(input, "1234");
        assertNull(shadowOf(input).getNextStartedActivity());
        type(input, "5678");
        startNext(input, MainActivity.class);
    }

    @Test
    public void panelGivesFourDigitsAfterDeleteAndIgnoresAFifth() {
        NumLockPanel panel = new NumLockPanel(RuntimeEnvironment.getApplication(), null);
        List<String> finished = new ArrayList<>();
        panel.setInputListener(finished::add);

        // Trace: 1 and 2, then delete, leaves 1. Typing 3, 4 and 5 then gives 1345, reported once
        // when the fourth digit arrives.
        type(panel, "12");
        click(withText(panel, "删除"));
        type(panel, "345");
        assertEquals(List.of("1345"), finished);

        // With four digits already entered and no error shown, a further digit reports nothing.
        type(panel, "6");
        assertEquals(1, finished.size());
    }

    @Test
    public void errorStatusClearsInputUntilTheNextTry() {
        NumLockPanel panel = new NumLockPanel(RuntimeEnvironment.getApplication(), null);
        List<String> finished = new ArrayList<>();
        panel.setInputListener(finished::add);
        type(panel, "1234");
        // Entering the error state must clear the four entered digits.
        panel.showErrorStatus();
        assertErrorState(panel);

        type(panel, "5");
        // The first digit after an error is drawn in the normal colour again, and the next
        // four-digit entry is reported as usual.
        assertEquals(markColor(), withText(panel, "●").getCurrentTextColor());
        type(panel, "678");
        assertEquals(List.of("1234", "5678"), finished);
    }
}
