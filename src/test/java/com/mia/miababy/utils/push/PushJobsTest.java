package com.mia.miababy.utils.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.preferences.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends BackendTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        MYUser user = new MYUser();
        user.id = "u1";
        user.nickname = "Ann";
        user.auth_session = "s1";
        UserSessionApi.login(user);
    }

    /** Job 123: a successful login's broadcast reaches the manifest receiver, which registers the device for push. */
    @Test
    public void loginRegistersThePushId() throws Exception {
        Host.answer(data.getRoot(), "/account/updateregid", "{\"code\":200,\"content\":{}}");
        LoginSuccessReceiver.sendLoginSuccessBroadcast(app, "Login Success");
        Host.settle();
        assertEquals("/account/updateregid", backend.requests().get(0).path);
    }

    /** Jobs 123 and 127: the logged-in user is kept in its prefs file for the next start; logging out clears it and the notifications. */
    @Test
    public void logoutClearsSavedUserAndNotifications() throws Exception {
        SharedPreferences saved = app.getSharedPreferences("current_user", Context.MODE_PRIVATE);
        assertTrue(saved.getString("user_json", ""), saved.getString("user_json", "").contains("s1"));
        assertEquals("Ann", UserPrefs.getUser().nickname);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(7, new Notification.Builder(app, "default").setContentTitle("Seckill").build());

        SettingActivity.clearSessionData();
        assertFalse(UserSessionApi.isLoggedIn());
        assertNull(UserPrefs.getUser());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
