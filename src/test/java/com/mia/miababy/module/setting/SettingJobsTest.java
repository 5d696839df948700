/*
 * Covers the settings area under Robolectric: account state and logout, cache clearing, the
 * recommended-apps list, the about page with its update download, and the forced-update dialog at
 * Home. Most tests log in, answer the account paths and open settings from the splash screen
 * through openSettingLoggedIn; the forced-update test opens Home from the splash instead. Results
 * are read from recorded requests, texts on screen, dialogs, toasts and the intents started next.
 */
package com.mia.miababy.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends BackendTest {

    /** The splash, as the screen the others are opened from (it opens Home itself first). */
    private static Activity splash() {
        // The package manager's launch intent opens the activity the manifest marks as the
        // launcher, the splash in this app.
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Drains every intent the splash has started, Home included, so the next intent a test
        // reads is the one its own action started.
        while (Host.nextStarted() != null) {
            continue;
        }
        return splash;
    }

    /**
     * Logs in as user 7 and returns the settings activity opened from the splash. cell_phone with
     * is_cell_verified 1 drives the bound-phone text, and havePassword 1 the modify-password
     * entry, that the first test checks.
     */
    private Activity openSettingLoggedIn() throws Exception {
        login("7", "s7");
        answer("/account/userinfo/", "{\"user_id\":\"7\",\"nickname\":\"Ann\",\"cell_phone\":\"13800000000\",\"is_cell_verified\":1}");
        answer("/account/havePassword/", "{\"havePassword\":1}");
        ActivityNavigator.openSetting(splash());
        return Host.openNext();
    }

    /** Settings show the account's state; logging out asks first, then clears the session and opens Home's "me" tab. */
    @Test
    public void settingsShowTheAccountAndLogOut() throws Exception {
        answer("/account/logout/", "{}");
        Activity setting = openSettingLoggedIn();
        List<String> texts = Host.texts(setting);
        assertTrue(texts.toString(), texts.contains(setting.getString(R.string.modify_password)));
        assertTrue(texts.toString(), texts.contains(setting.getString(R.string.yibind, "13800000000")));

        setting.findViewById(R.id.btn_loginOut).performClick();
        // The logout button only shows a confirmation; the positive button is what goes on to log
        // out.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();

        // The returned request is not inspected; only the lookup of a recorded logout request
        // matters here.
        first("/account/logout/");
        assertFalse(UserSessionApi.isLoggedIn());
        Intent home = Host.nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // 4 is the tab index Home is asked to show, the "me" tab named in the test's description.
        assertEquals(4, home.getIntExtra("tab_index", -1));
        assertTrue(setting.isFinishing());
    }

    /** Clearing the cache empties the cache folder; the recommended apps list shows the server's apps. */
    @Test
    public void clearCacheAndRecommendedApps() throws Exception {
        answer("/recommend/recommendList/", "{\"recommendList\":[{\"id\":\"1\",\"app_name\":\"Baby Diary\",\"recommand_languge\":\"Notes for every day\"}]}");
        Activity setting = openSettingLoggedIn();
        // A file placed in the activity's cache directory, so its removal shows the clear-cache
        // action deleted the folder's contents.
        java.io.File cached = new java.io.File(setting.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());

        setting.findViewById(R.id.clear_cache).performClick();
        // Checked with no settle, so the deletion must happen within the click itself.
        assertFalse(cached.exists());
        assertEquals(setting.getString(R.string.clear_cache_success), ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.recommend_app).performClick();
        Activity apps = Host.openNext();
        assertEquals(RecommendAppListActivity.class, apps.getClass());
        assertTrue(Host.texts(apps).containsAll(java.util.Arrays.asList("Baby Diary", "Notes for every day")));
    }

    /**
     * The about page shows the app's version and checks for a new one; the update dialog shows
     * the notice, and "update" downloads the package and hands it to the installer.
     */
    @Test
    public void versionPageFindsAndDownloadsAnUpdate() throws Exception {
        // Serves the package body at /apk/shop.apk; the checkversion answer points its url at that
        // path on the backend's own address.
        Host.answer(data.getRoot(), "/apk/shop.apk", "APK");
        // update_type 1 is the ordinary update; the forced-update test uses 2.
        answer("/index/checkversion/", "{\"update_type\":1,\"notice_content\":\"Faster checkout\",\"url\":\"" + backend.url() + "/apk/shop.apk\"}");
        Activity setting = openSettingLoggedIn();
        setting.findViewById(R.id.version_info).performClick();
        Activity about = Host.openNext();
        assertEquals(VersionUpdateActivity.class, about.getClass());
        // The about page writes the version name and code with full-width parentheses, here name
        // 1.0 and code 1.
        assertEquals("Version 1.0（1）", ((TextView) about.findViewById(R.id.version)).getText().toString());

        about.findViewById(R.id.version_update_btn).performClick();
        Host.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Faster checkout", ((TextView) dialog.findViewById(R.id.update_msg)).getText().toString());
        dialog.findViewById(R.id.btn_update).performClick();
        // The download spans several rounds of pending work, so settling repeats until an activity
        // start appears, capped at five rounds so a missing start fails the assertions below
        // instead of looping forever.
        for (int i = 0; i < 5 && Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Host.settle();
        }

        Intent install = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer is handed the file saved as shopapp.apk, a name that differs from the
        // served shop.apk.
        assertEquals("shopapp.apk", install.getData().getLastPathSegment());
    }

    /** A forced update found at Home cannot be put off: its other button leaves the app. */
    @Test
    public void forcedUpdateOnlyOffersToLeave() throws Exception {
        // update_type 2 makes the dialog offer leaving the app where the ordinary update offers
        // putting it off.
        answer("/index/checkversion/", "{\"update_type\":2,\"url\":\"" + backend.url() + "/apk/shop.apk\"}");
        ActivityNavigator.openHome(splash());
        // The Home activity itself is not needed; opening it runs the version check that shows the
        // dialog.
        Host.openNext();
        VersionUpdateDialog dialog = (VersionUpdateDialog) ShadowDialog.getLatestDialog();
        TextView leave = (TextView) dialog.findViewById(R.id.btn_out);
        assertEquals(dialog.getContext().getString(R.string.version_out_app), leave.getText().toString());

        leave.performClick();

        Intent exit = Host.nextStarted();
        assertEquals(HomeActivity.class.getName(), exit.getComponent().getClassName());
        // Leaving is done by starting Home with the exit extra set to true.
        assertTrue(exit.getBooleanExtra("exit", false));
    }
}
