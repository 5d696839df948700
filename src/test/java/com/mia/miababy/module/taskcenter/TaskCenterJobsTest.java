package com.mia.miababy.module.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import backend.BackendStandIn;

import com.mia.miababy.api.SignInReminderApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterJobsTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private BackendStandIn backend;
    private Activity centre;

    @Before
    public void startBackend() throws Exception {
        backend = Host.backend(data.getRoot());
        MYUser user = new MYUser();
        user.id = "7";
        user.auth_session = "s7";
        UserSessionApi.login(user);
    }

    @After
    public void stopBackend() {
        // The screen stays registered for the refresh event until destroyed.
        EventBus.getDefault().unregister(centre);
        UserSessionApi.logout();
        backend.stop();
    }

    private void answer(String path, String content) throws Exception {
        Host.answer(data.getRoot(), path, "{\"code\":200,\"alert\":\"\",\"content\":" + content + "}");
    }

    private int count(String path) {
        int count = 0;
        for (BackendStandIn.Recorded request : backend.requests()) {
            count += request.path.equals(path) ? 1 : 0;
        }
        return count;
    }

    private BackendStandIn.Recorded sent(String path) {
        BackendStandIn.Recorded last = null;
        for (BackendStandIn.Recorded request : backend.requests()) {
            last = request.path.equals(path) ? request : last;
        }
        return last;
    }

    private String tips() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.task_receive_dialog_tips)).getText().toString();
    }

    /** The task centre as the daily sign-in reminder's notification opens it. */
    private Activity openFromTheReminder() {
        Context app = RuntimeEnvironment.getApplication();
        SignInReminderApi.scheduleSignInReminder();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getData().toString().equals("reminder:sign_in")) {
                alarms.fireAlarm(alarm);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        centre = Host.open(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
        return centre;
    }

    private static final String INDEX = "{\"finished_task_count\":1,\"reward_tips\":\"Open boxes\","
            + "\"reward_info\":[{\"reward_id\":\"r1\",\"need_task_count\":1,\"status\":1},{\"reward_id\":\"r2\",\"need_task_count\":3,\"status\":0,\"tips\":\"Finish 3 tasks\"}],"
            + "\"sign_info\":{\"sign_total\":4,\"mibean_num\":\"20\",\"sign_data\":[{\"date\":\"2026-12-15\",\"date_ch\":\"Today\",\"status\":1,\"mibean_num\":\"5\"}]},"
            + "\"task_group_list\":[{\"name\":\"Daily\",\"type\":2,\"task_group_items\":[{\"task_id\":\"t1\",\"title\":\"Read a post\",\"button_txt\":\"Go\"}]}]}";

    /** Job 114: the sign-in reminder opens the task centre, which lists the tasks and signs the day in. */
    @Test
    public void reminderOpensTheTaskCentreAndSignsIn() throws Exception {
        answer("/task/index", INDEX);
        answer("/task/sign", "{\"word\":\"Well done\"}");
        Activity centre = openFromTheReminder();

        List<String> texts = Host.texts(centre);
        assertTrue(texts.toString(), texts.contains("Daily") && texts.contains("Read a post") && texts.contains("Today"));
        assertEquals(1, count("/task/index"));
        centre.findViewById(R.id.sign_button).performClick();
        Host.settle();
        assertEquals("2026-12-15", sent("/task/sign").params.get("date"));
        assertEquals("1", sent("/task/sign").params.get("type"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof SignSuccessDialog && done.isShowing());
        assertEquals(2, count("/task/index"));
    }

    /** Job 114: a ready box is opened on the server, a locked one only shows its tips; the exchange tab lists coupons and goods. */
    @Test
    public void boxesOpenOnlyWhenReadyAndExchangeListsItsGoods() throws Exception {
        answer("/task/index", INDEX);
        answer("/task/openReward", "{\"reward_items\":[\"10 beans\"],\"tips\":\"Box opened\"}");
        Activity centre = openFromTheReminder();

        centre.findViewById(R.id.task_center_box1).performClick();
        Host.settle();
        assertEquals(0, count("/task/openReward"));
        assertEquals("Finish 3 tasks", tips());
        centre.findViewById(R.id.task_center_box0).performClick();
        Host.settle();
        assertEquals("r1", sent("/task/openReward").params.get("reward_id"));
        assertEquals("Box opened", tips());

        ((ViewPager) centre.findViewById(R.id.viewPager)).setCurrentItem(1);
        Host.settle();
        assertEquals("999", sent("/member/mibeanCouponList/").params.get("category_id"));
        assertEquals("3", sent("/member/exchangeItemInfo/").params.get("category_id"));
    }
}
