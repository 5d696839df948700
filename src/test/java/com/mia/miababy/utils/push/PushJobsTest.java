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
import android.content.Intent;
import android.content.SharedPreferences;

import backend.BackendStandIn;

import com.mia.analytics.core.PageManager;
import com.mia.analytics.model.STSession;
import com.mia.analytics.utils.AnalyticsStorage;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.module.setting.SettingActivity;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeActivity;
import com.mia.miababy.preferences.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import pushservice.PushClient;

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

    /** Home registers the device with the push service; a successful login's broadcast sends its id and provider. */
    @Test
    public void loginRegistersThePushId() throws Exception {
        Host.answer(data.getRoot(), "/account/updateregid", "{\"code\":200,\"content\":{}}");
        Host.open(new Intent(app, HomeActivity.class));
        LoginSuccessReceiver.sendLoginSuccessBroadcast(app, "Login Success");
        Host.settle();
        BackendStandIn.Recorded sent = first("/account/updateregid");
        // The id the push client returns is expected in both regid and device_token, with the
        // client's provider name in push_provider.
        assertEquals(PushClient.register(app), sent.params.get("regid"));
        assertEquals(sent.params.get("regid"), sent.params.get("device_token"));
        assertEquals(PushClient.PROVIDER, sent.params.get("push_provider"));
    }

    /** A message shows its notification and is reported; its tap is reported and opens the link as a launch from a push. */
    @Test
    public void pushMessageNotifiesAndItsTapOpensTheLink() throws Exception {
        // Sets PageManager's private static lastPauseTime to -1 through reflection before the
        // message arrives; the launch the tap starts is later expected to be stored with is_push
        // 1.
        Field lastPause = PageManager.class.getDeclaredField("lastPauseTime");
        lastPause.setAccessible(true);
        lastPause.setLong(null, -1L);
        PushClient.deliver(app, "t9", "Seckill", "Starts now", "miyabaobei://parenting_knowledge");
        Host.settle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Seckill", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("t9", first("/statistics/push/receive").params.get("task_id"));

        shown.contentIntent.send();
        // The first screen the tap opens is passed over; the second one is expected to be the
        // parenting page that the link names.
        Host.openNext();
        assertEquals(ParentingHomeActivity.class, Host.openNext().getClass());
        assertEquals("u1", first("/statistics/push/clickback").params.get("mia_user_id"));
        List<STSession> sessions = AnalyticsStorage.loadSessions();
        assertEquals(1, sessions.get(sessions.size() - 1).launch.is_push);
    }

    /** The logged-in user is kept in its prefs file for the next start; logging out clears it and the notifications. */
    @Test
    public void logoutClearsSavedUserAndNotifications() throws Exception {
        // The user from setUp is expected to be saved as JSON under user_json in the current_user
        // prefs file; finding the session s1 in that JSON shows it was saved.
        SharedPreferences saved = app.getSharedPreferences("current_user", Context.MODE_PRIVATE);
        assertTrue(saved.getString("user_json", ""), saved.getString("user_json", "").contains("s1"));
        assertEquals("Ann", UserPrefs.getUser().nickname);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification of its own, id 7 on the default channel, so the test can see that
        // clearSessionData removes it too.
        notifications.notify(7, new Notification.Builder(app, "default").setContentTitle("Seckill").build());

        SettingActivity.clearSessionData();
        assertFalse(UserSessionApi.isLoggedIn());
        assertNull(UserPrefs.getUser());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
