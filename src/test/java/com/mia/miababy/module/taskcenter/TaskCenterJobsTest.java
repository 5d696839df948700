/*
 * Robolectric tests open the task centre the same way the sign-in reminder does. They schedule the
 * reminder alarm, fire it, take the posted notification's content intent and open that. The tests
 * then cover signing in, including a sign-in reply with no content, opening reward boxes, and the
 * exchange tab's lists, empty state and retry. The opened screen is kept in a field so tearDown
 * can unregister it from EventBus.
 */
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

import com.mia.miababy.api.SignInReminderApi;
import com.mia.miababy.exp.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterJobsTest extends BackendTest {

    private Activity centre;

    @Before
    public void setUp() throws Exception {
        // Each test runs after logging in.
        login("7", "s7");
    }

    @After
    public void tearDown() {
        // The screen stays registered for the refresh event until destroyed.
        EventBus.getDefault().unregister(centre);
    }

    /**
     * The latest dialog must exist and be showing. Its tips text is returned for comparison.
     */
    private String tips() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.task_receive_dialog_tips)).getText().toString();
    }

    /** The task centre as the daily sign-in reminder's notification opens it. */
    private Activity openFromTheReminder() {
        Context app = RuntimeEnvironment.getApplication();
        // Only alarms whose saved intent data is "reminder:sign_in" are fired. Any other scheduled
        // alarm is left alone.
        SignInReminderApi.scheduleSignInReminder();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getData().toString().equals("reminder:sign_in")) {
                alarms.fireAlarm(alarm);
            }
        }
        // Running the main looper until idle lets the fired alarm post its notification before the
        // notifications are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The most recent notification's content intent is opened. The result is stored in the
        // field that tearDown uses.
        centre = Host.open(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
        return centre;
    }

    /**
     * The canned index has reward r1 needing 1 task with status 1 and reward r2 needing 3 tasks
     * with status 0 and its own tips. It also has one sign-in day, whose date the sign request
     * sends, and one daily task group.
     */
    private static final String INDEX = "{\"finished_task_count\":1,\"reward_tips\":\"Open boxes\","
            + "\"reward_info\":[{\"reward_id\":\"r1\",\"need_task_count\":1,\"status\":1},{\"reward_id\":\"r2\",\"need_task_count\":3,\"status\":0,\"tips\":\"Finish 3 tasks\"}],"
            + "\"sign_info\":{\"sign_total\":4,\"mibean_num\":\"20\",\"sign_data\":[{\"date\":\"2026-12-15\",\"date_ch\":\"Today\",\"status\":1,\"mibean_num\":\"5\"}]},"
            + "\"task_group_list\":[{\"name\":\"Daily\",\"type\":2,\"task_group_items\":[{\"task_id\":\"t1\",\"title\":\"Read a post\",\"button_txt\":\"Go\"}]}]}";

    /** The sign-in reminder opens the task centre, which lists the tasks and signs the day in. */
    @Test
    public void reminderOpensTheTaskCentreAndSignsIn() throws Exception {
        answer("/task/index", INDEX);
        answer("/task/sign", "{\"word\":\"Well done\"}");
        Activity centre = openFromTheReminder();

        List<String> texts = Host.texts(centre);
        assertTrue(texts.toString(), texts.contains("Daily") && texts.contains("Read a post") && texts.contains("Today"));
        // Opening the centre sends one index request. After a sign-in a second request follows,
        // showing that the centre reloads.
        assertEquals(1, sent("/task/index").size());
        centre.findViewById(R.id.sign_button).performClick();
        Host.settle();
        // The sign request sends the date of the single sign_data entry and type "1".
        assertEquals("2026-12-15", last("/task/sign").params.get("date"));
        assertEquals("1", last("/task/sign").params.get("type"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof SignSuccessDialog && done.isShowing());
        assertEquals(2, sent("/task/index").size());
    }

    /** A sign-in answered without content still shows its success dialog and reloads the centre. */
    @Test
    public void signInWithoutContentStillShowsItsDialog() throws Exception {
        answer("/task/index", INDEX);
        // The reply body "null" has no content, yet the success dialog and the reload are still
        // expected.
        answer("/task/sign", "null");
        Activity centre = openFromTheReminder();

        centre.findViewById(R.id.sign_button).performClick();
        Host.settle();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof SignSuccessDialog && done.isShowing());
        assertEquals(2, sent("/task/index").size());
    }

    /** A ready box is opened on the server, a locked one only shows its tips; the exchange tab lists coupons and goods. */
    @Test
    public void boxesOpenOnlyWhenReadyAndExchangeListsItsGoods() throws Exception {
        answer("/task/index", INDEX);
        answer("/task/openReward", "{\"reward_items\":[\"10 beans\"],\"tips\":\"Box opened\"}");
        Activity centre = openFromTheReminder();

        // The box1 click sends no openReward request and only shows r2's tips, because that reward
        // is not ready.
        centre.findViewById(R.id.task_center_box1).performClick();
        Host.settle();
        assertEquals(0, sent("/task/openReward").size());
        assertEquals("Finish 3 tasks", tips());
        // The box0 click opens reward r1 on the server and shows the tips from the reply.
        centre.findViewById(R.id.task_center_box0).performClick();
        Host.settle();
        assertEquals("r1", last("/task/openReward").params.get("reward_id"));
        assertEquals("Box opened", tips());

        ((ViewPager) centre.findViewById(R.id.viewPager)).setCurrentItem(1);
        Host.settle();
        assertEquals("999", last("/member/mibeanCouponList/").params.get("category_id"));
        assertEquals("3", last("/member/exchangeItemInfo/").params.get("category_id"));
    }

    /** An exchange tab answered without coupon or goods lists says there is nothing to exchange. */
    @Test
    public void exchangeWithoutListsSaysThereIsNothing() throws Exception {
        answer("/task/index", INDEX);
        // Both lists are answered with empty objects, so the tab shows its empty-list message.
        answer("/member/mibeanCouponList/", "{}");
        answer("/member/exchangeItemInfo/", "{}");
        Activity centre = openFromTheReminder();

        ((ViewPager) centre.findViewById(R.id.viewPager)).setCurrentItem(1);
        Host.settle();
        assertTrue(Host.texts(centre).contains("亲~暂时没有可兑换的商品！"));
    }

    /** Goods that failed to load are asked for again by the error page's retry. */
    @Test
    public void exchangeRetryAsksForTheGoodsAgain() throws Exception {
        answer("/task/index", INDEX);
        // No exchange replies are staged, so the goods request fails and the tab shows its error
        // page.
        Activity centre = openFromTheReminder();
        ((ViewPager) centre.findViewById(R.id.viewPager)).setCurrentItem(1);
        Host.settle();

        ((TaskCenterActivity) centre).taskExchangeFragment.getView().findViewById(R.id.page_view_refresh).performClick();
        Host.settle();
        assertEquals(2, sent("/member/exchangeItemInfo/").size());
    }
}
