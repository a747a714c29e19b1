/*
 * Covers what SplashActivity does on first and later starts, the links inside the user policy
 * dialog, and how MainActivity switches among its four tab fragments. Start-up state is set by
 * writing the IS_FIRST_START and IS_FIRST_ENTER flags straight into SharedPreUtils before starting
 * the splash. Outcomes are read from the dialog shown, the stored flags and the activity started
 * next.
 */
package com.telrino.encryptsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telrino.encryptsteward.ui.activity.MainActivity;
import com.telrino.encryptsteward.ui.activity.SplashActivity;
import com.telrino.encryptsteward.ui.activity.UserPrivacyActivity;
import com.telrino.encryptsteward.ui.activity.pwd.InputPwdActivity;
import com.telrino.encryptsteward.ui.activity.pwd.SetPwdActivity;
import com.telrino.encryptsteward.ui.dialog.UserPolicyDialog;
import com.telrino.encryptsteward.ui.fragment.ApplicationFragment;
import com.telrino.encryptsteward.ui.fragment.MineFragment;
import com.telrino.encryptsteward.ui.fragment.PictureFragment;
import com.telrino.encryptsteward.ui.fragment.VideoFragment;
import com.telrino.encryptsteward.utils.Constants;
import com.telrino.encryptsteward.utils.SharedPreUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** First start and user policy, and the main screen. */
public class StartTest extends AppTestCase {

    @Test
    public void firstStartShowsPolicyAndAgreeGoesToSetPassword() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof UserPolicyDialog);
        assertTrue(dialog.isShowing());

        // After agreeing, IS_FIRST_START reads true, so true in this flag means the policy has
        // already been accepted.
        click(dialog, R.id.tv_dialog_agree);

        assertFalse(dialog.isShowing());
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        startNext(splash, SetPwdActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartSkipsPolicyAndAsksForPasswordOnceOneIsSet() {
        // With IS_FIRST_START true no dialog appears. While IS_FIRST_ENTER is unset the splash
        // still goes to setting a password, and once it is true the splash asks for the stored
        // password instead.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        startNext(start(SplashActivity.class), SetPwdActivity.class);
        assertNull(latestDialog());

        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_ENTER, true);
        startNext(start(SplashActivity.class), InputPwdActivity.class);
    }

    @Test
    public void policyLinksOpenAgreementAndPolicy() {
        SplashActivity splash = start(SplashActivity.class);
        Dialog dialog = latestDialog();

        // Each link starts UserPrivacyActivity showing its own document, and the dialog stays open
        // over the splash.
        click(dialog, R.id.tv_yonghu);
        UserPrivacyActivity agreement = startNext(splash, UserPrivacyActivity.class);
        assertEquals(agreement.getString(R.string.user_agreement_text),
                ((TextView) agreement.findViewById(R.id.tv_doc)).getText().toString());

        click(dialog, R.id.tv_yinsi);
        UserPrivacyActivity policy = startNext(splash, UserPrivacyActivity.class);
        assertEquals(policy.getString(R.string.privacy_policy_text),
                ((TextView) policy.findViewById(R.id.tv_doc)).getText().toString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void mainShowsPicturesFirstAndEachTabItsFragment() {
        // The storage write permission is granted before MainActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        // assertShown expects exactly four fragments in this list, so every tab's fragment must
        // already be added at start, and tab taps only change which one is visible.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertShown(fragments, PictureFragment.class);

        // The loop ends on the picture tab, so going back to the first tab is checked as well.
        int[] tabs = {R.id.tab_video, R.id.tab_application, R.id.tab_mine, R.id.tab_picture};
        Class<?>[] shown = {VideoFragment.class, ApplicationFragment.class, MineFragment.class, PictureFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertShown(fragments, shown[i]);
        }
    }

    private static void assertShown(List<Fragment> fragments, Class<?> shown) {
        assertEquals(4, fragments.size());
        for (Fragment fragment : fragments) {
            // Only the expected fragment class may be visible, and every other fragment must be
            // hidden.
            assertEquals(fragment.getClass() == shown, fragment.isVisible());
        }
    }
}
