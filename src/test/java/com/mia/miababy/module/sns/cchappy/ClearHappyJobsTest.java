/*
 * Exercises the clear-and-happy event screens as logged-in user u1. They cover the event opened by
 * its link, with its dates, the user's record and the first tab's products, and the prizes tab
 * with its delivery-address picker. They also cover the ranking tab, one day's post list, and the
 * daily reminder's alarm and notification. GUIDELINE is the event reply most tests share, and
 * openByLink is their common way in. Starts made for a result are read back from the event
 * activity's shadow, and any of other classes are skipped.
 */
package com.mia.miababy.module.sns.cchappy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import backend.BackendStandIn;

import com.mia.miababy.api.ClearHappyReminderApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.module.personal.address.AddressListActivity;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ClearHappyJobsTest extends BackendTest {

    /**
     * The dates 05.01 and 05.31 are expected joined as 05.01-05.31, and Toys, the first of the two
     * tabs, is the tab whose products load on open.
     */
    private static final String GUIDELINE = "{\"active_info\":{\"id\":\"a1\",\"title\":\"Clear and happy\",\"start_time\":\"05.01\","
            + "\"end_time\":\"05.31\",\"active_tab\":[{\"tab_title\":\"Toys\"},{\"tab_title\":\"Books\"}]}}";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        login("u1", "s1");
    }

    /** Opens the activity the way the app does at first: its link. */
    private Activity openByLink() {
        // The link is opened from the application context, and the screen it started is taken up
        // by Host.openNext.
        ActivityNavigator.openUrl(app, "miyabaobei://clear_happy");
        return Host.openNext();
    }

    /** The link opens the activity: its dates, the user's record and the first tab's products. */
    @Test
    public void linkOpensTheActivity() throws Exception {
        answer("/active/relaxactive_guideline", GUIDELINE);
        answer("/active/relaxactive_signin_detail", "{\"koubei_num\":2,\"mibean_num\":30,\"is_first_pub\":1,\"user_info\":{\"user_id\":\"u1\",\"nickname\":\"Me\"}}");
        answer("/active/relaxactive_tab_items", "{\"items\":[{\"item_id\":\"i1\",\"item_name\":\"Soft blanket\",\"brand_name\":\"Cosy\"}]}");

        Activity activity = openByLink();

        List<String> texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("05.01-05.31"));
        // Brand and item name are expected joined by a space: Cosy, then Soft blanket.
        assertTrue(texts.toString(), texts.contains("Cosy Soft blanket"));
        BackendStandIn.Recorded items = first("/active/relaxactive_tab_items");
        assertEquals("Toys", items.params.get("tab_title"));
        // Products load from page 1, with the first tab's title sent as tab_title.
        assertEquals("1", items.params.get("page"));
        assertFalse(sent("/active/relaxactive_signin_detail").isEmpty());
    }

    /** Without the user's record (its request fails) the tabs and the first tab's products still show. */
    @Test
    public void productsShowWithoutTheUsersRecord() throws Exception {
        // No reply is given for the sign-in detail path, so that request fails, yet it must still
        // have been sent.
        answer("/active/relaxactive_guideline", GUIDELINE);
        answer("/active/relaxactive_tab_items", "{\"items\":[{\"item_id\":\"i1\",\"item_name\":\"Soft blanket\",\"brand_name\":\"Cosy\"}]}");

        Activity activity = openByLink();

        assertFalse(sent("/active/relaxactive_signin_detail").isEmpty());
        List<String> texts = Host.texts(activity);
        assertTrue(texts.toString(), texts.contains("Cosy Soft blanket"));
    }

    /** The prizes tab lists the prizes; a delivery address picked for them is sent once. */
    @Test
    public void prizesAndTheirDeliveryAddress() throws Exception {
        answer("/active/relaxactive_guideline", GUIDELINE);
        answer("/active/relaxactive_prizes", "{\"prize_desc\":\"Top ten win\",\"prizes\":[{\"id\":\"p1\",\"award_name\":\"Stroller\",\"prize_name\":\"First prize\"}]}");
        answer("/active/add_user_deliveryaddress", "{}");
        Activity activity = openByLink();

        // The reward view switches to the prizes tab, whose request and prize description are
        // checked after settling.
        activity.findViewById(R.id.reward).performClick();
        Host.settle();
        assertFalse(sent("/active/relaxactive_prizes").isEmpty());
        assertTrue(Host.texts(activity).toString(), Host.texts(activity).contains("Top ten win"));

        // With no address set yet, this container opens the address list in pick mode for a
        // result.
        activity.findViewById(R.id.no_address_container).performClick();
        Intent picker = startedForResult(activity, AddressListActivity.class);
        assertTrue(picker.getBooleanExtra("is_pick_mode", false));
        MYAddress address = new MYAddress();
        address.id = "ad1";
        // The picked address is sent back as a MYAddress under ADDRESS, and its id ad1 must arrive
        // as the address_id param.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("ADDRESS", address));
        Host.settle();
        assertEquals("ad1", first("/active/add_user_deliveryaddress").params.get("address_id"));
        // Picking the same address a second time sends nothing more, so the add request count
        // stays at 1.
        activity.findViewById(R.id.no_address_container).performClick();
        picker = startedForResult(activity, AddressListActivity.class);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("ADDRESS", address));
        Host.settle();
        assertEquals(1, sent("/active/add_user_deliveryaddress").size());
    }

    /** The ranking tab lists the users. */
    @Test
    public void rankingTab() throws Exception {
        answer("/active/relaxactive_guideline", GUIDELINE);
        // koubei_num is given as a string and the description holds a %s placeholder; only the
        // nickname Ann is checked.
        answer("/active/relaxactive_user_ranking", "{\"rank_users\":[{\"koubei_num\":\"9\",\"user_achievement_desc\":\"%s reviews\","
                + "\"user_info\":{\"user_id\":\"u2\",\"nickname\":\"Ann\"}}]}");
        Activity activity = openByLink();

        activity.findViewById(R.id.rank).performClick();
        Host.settle();

        assertTrue(Host.texts(activity).toString(), Host.texts(activity).contains("Ann"));
    }

    /** A day's posts are listed for that day. */
    @Test
    public void subjectsOfADay() throws Exception {
        answer("/active/relaxactive_user_subjects", "{\"subject_lists\":[]}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        // The day string passed here must come back unchanged as the issue_date param, with page
        // 1; the colour string is not checked.
        ActivityNavigator.openClearHappySubjectList(from, "2024-05-02", "#ffffff");
        Host.openNext();

        BackendStandIn.Recorded subjects = first("/active/relaxactive_user_subjects");
        assertEquals("2024-05-02", subjects.params.get("issue_date"));
        assertEquals("1", subjects.params.get("page"));
    }

    /** The daily reminder's notification opens the activity; turning the reminder off cancels the alarm. */
    @Test
    public void reminderOpensTheActivityUntilOff() throws Exception {
        // The subscribe flag decides what scheduling does: when it is on, one alarm is set, and
        // when it is off, the later call leaves no alarm scheduled.
        GenericPrefs.setClearHappySubscribe(true);
        ClearHappyReminderApi.scheduleClearHappyReminder();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        // Sending the scheduled PendingIntent by hand delivers what the alarm would. After
        // settling, the first notification posted must open ClearHappyActivity.
        shadowOf(alarms).getScheduledAlarms().get(0).operation.send();
        Host.settle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(ClearHappyActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        GenericPrefs.setClearHappySubscribe(false);
        ClearHappyReminderApi.scheduleClearHappyReminder();

        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    /** The next screen the activity started for a result that is of the given class. */
    private static Intent startedForResult(Activity activity, Class<? extends Activity> type) {
        // Queued for-result starts are taken in order until one of the given class turns up; if
        // the queue runs out, the null result makes reading its intent throw.
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
