/*
 * Drives MainActivity's applications tab (index 2) and mine tab (index 3), plus the about, help
 * and privacy screens, under Robolectric. Tests that need apps first install fake packages into
 * the shadow package manager, then start MainActivity and use loadedList to wait until the tab's
 * list is filled before reading rows. Taps are judged by the intent the activity's shadow records
 * as started next, or by the toast, hint visibility or finishing state they leave, and not by a
 * screen really opening.
 */
package com.telrino.encryptsteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrino.encryptsteward.ui.activity.AboutUsActivity;
import com.telrino.encryptsteward.ui.activity.MainActivity;
import com.telrino.encryptsteward.ui.activity.ProblemHelpActivity;
import com.telrino.encryptsteward.ui.activity.UserPrivacyActivity;
import com.telrino.encryptsteward.ui.activity.gesture.SetGestureActivity;
import com.telrino.encryptsteward.ui.activity.pwd.ConfirmPwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;

/** Applications tab, mine tab, and the about, help and policy screens. */
public class AppsAndMineTest extends AppTestCase {

    /**
     * Registers a package with Robolectric's shadow package manager. The label goes in
     * nonLocalizedLabel, so no string resource is needed, and flags lets a test mark the app as a
     * system one with FLAG_SYSTEM.
     */
    private static void install(String packageName, String label, String version, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Waits for the tab's worker thread to hand the installed apps to the list. */
    private static RecyclerView loadedList(View tab) throws InterruptedException {
        RecyclerView list = tab.findViewById(R.id.recycler);
        // Polls at most 500 times at 10 ms each, about five seconds, calling idle() between
        // sleeps, and stops once the adapter exists and holds an item. If nothing arrives in time
        // the list is still returned, and the caller's assertions then fail.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            idle();
        }
        return list;
    }

    @Test
    public void applicationsTabListsUserAppsAndOpensTheirDetails() throws InterruptedException {
        install("com.example.notes", "Notes", "2.1", 0);
        install("com.example.system", "SystemThing", "9", ApplicationInfo.FLAG_SYSTEM);
        MainActivity main = start(MainActivity.class);
        View tab = openTab(main, 2);
        RecyclerView list = loadedList(tab);

        // The package flagged FLAG_SYSTEM must be left out, while the one with flags 0 is listed.
        assertNull(withText(list, "SystemThing"));
        // withText finds the label view, and its parent is taken as the row so the version and
        // icon views can be looked up beside it.
        View row = (View) withText(list, "Notes").getParent();
        assertEquals("2.1", ((TextView) row.findViewById(R.id.tv_version)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable());
        // A row tap must start the system app-details screen, addressed by a package: URI built
        // from the package name.
        click(row);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.notes", details.getDataString());

        // Only the toast is checked for the row's switch, and no started intent is read after it.
        click(row.findViewById(R.id.iv_switch));
        assertEquals("该功能正在完善中，请先测试其他功能！", toast());
    }

    @Test
    public void encryptedTabIsEmptyWithItsHintOnlyThere() throws InterruptedException {
        install("com.example.notes", "Notes", "2.1", 0);
        MainActivity main = start(MainActivity.class);
        View tab = openTab(main, 2);
        RecyclerView list = loadedList(tab);
        View hint = tab.findViewById(R.id.tv_hint);
        // Once the apps are loaded, the unencrypted list is showing and the empty-list hint is
        // hidden.
        assertEquals(View.GONE, hint.getVisibility());

        // Switching to the encrypted side must leave the list empty and show the hint, and
        // switching back must refill it and hide the hint again.
        click(tab.findViewById(R.id.ll_encrypted));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, hint.getVisibility());

        click(tab.findViewById(R.id.ll_unencrypted));
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void tabsCanBeTappedWhileTheAppsLoad() throws Exception {
        install("com.example.notes", "Notes", "2.1", 0);
        // Reads ShadowPackageManager's static lock field by reflection and holds that monitor for
        // the whole block. Any work on the loading thread that needs the lock waits until the
        // block ends, so the taps inside happen while the list can still be loading.
        Field packages = ShadowPackageManager.class.getDeclaredField("lock");
        packages.setAccessible(true);
        View tab;
        synchronized (packages.get(null)) {
            tab = openTab(start(MainActivity.class), 2);
            click(tab.findViewById(R.id.ll_encrypted));
            // The hint for the empty encrypted list has to appear at once, without waiting for the
            // load.
            assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_hint).getVisibility());
            click(tab.findViewById(R.id.ll_unencrypted));
        }
        // After the lock is released the load can finish, and the installed app must appear.
        assertNotNull(withText(loadedList(tab), "Notes"));
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        View tab = openTab(main, 3);
        // rows and screens are parallel arrays: tapping rows[i] must start screens[i].
        int[] rows = {R.id.rl_about_us, R.id.rl_change_pwd, R.id.rl_problem_help, R.id.rl_set_gesture};
        Class<?>[] screens = {AboutUsActivity.class, ConfirmPwdActivity.class, ProblemHelpActivity.class, SetGestureActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(tab.findViewById(rows[i]));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Only the change-password row is expected to pass flg = 1 to ConfirmPwdActivity. For
            // the other rows getIntExtra must fall back to its default of 0.
            assertEquals(screens[i] == ConfirmPwdActivity.class ? 1 : 0, opened.getIntExtra("flg", 0));
        }
    }

    @Test
    public void documentScreensShowTheirTextAndBackCloses() {
        Activity about = start(AboutUsActivity.class);
        String aboutText = ((TextView) about.findViewById(R.id.tv_doc)).getText().toString();
        // The about text must include both the app name and the version string 1.0.
        assertTrue(aboutText.contains(about.getString(R.string.app_name)));
        assertTrue(aboutText.contains("1.0"));

        Activity help = start(ProblemHelpActivity.class);
        assertEquals(help.getString(R.string.problem_help_text), ((TextView) help.findViewById(R.id.tv_doc)).getText().toString());

        // UserPrivacyActivity picks its document from the flg extra, and a value of 2 must show
        // the privacy policy.
        Activity policy = start(UserPrivacyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserPrivacyActivity.class).putExtra("flg", 2));
        assertEquals(policy.getString(R.string.privacy_policy_text), ((TextView) policy.findViewById(R.id.tv_doc)).getText().toString());

        // Each screen's btn_back must finish it.
        for (Activity screen : new Activity[]{about, help, policy}) {
            click(screen, R.id.btn_back);
            assertTrue(screen.isFinishing());
        }
    }
}
