/*
 * Tests the flash-sale reminder from scheduling to notification. Two items in the same sale should
 * yield one alarm five minutes before the start and a per-sale count of 2 in SecondKillPrefs.
 * Handing the alarm's saved intent to LocalReminderReceiver should post a notification that opens
 * SecondKillListActivity. It should also reset the count to 0 and set the item's flag.
 */
package com.mia.miababy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.mia.miababy.module.secondkill.list.SecondKillListActivity;
import com.mia.miababy.preferences.SecondKillPrefs;
import com.mia.miababy.utils.localreminder.LocalReminderReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import start.BackendTest;

@RunWith(RobolectricTestRunner.class)
public class SecondKillReminderJobsTest extends BackendTest {

    /** A flash-sale reminder is one alarm per sale, five minutes before it; its notification opens the flash-sale list. */
    @Test
    public void flashSaleReminderGoesOffBeforeTheSale() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Dividing by 1000 drops the milliseconds, because the "yyyy-MM-dd HH:mm:ss" text holds
        // none; 12:00:00.750 becomes 13:00:00.000, an hour ahead. The start read back from the
        // text then matches exactly.
        long start = (System.currentTimeMillis() / 1000 + 3600) * 1000;
        String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(start));
        SecondKillReminderHelper.setReminder(from, "i1", "p9", startTime, false);
        // A second item with the same sale id p9 adds no alarm and raises the count to 2.
        SecondKillReminderHelper.setReminder(from, "i2", "p9", startTime, false);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) from.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // 5 × 60 × 1000 = 300000 ms before the start.
        assertEquals(start - 5 * 60 * 1000, alarm.getTriggerAtMs());
        assertEquals(2, SecondKillPrefs.getInt("p9"));

        // Hands the alarm's saved intent straight to the receiver, as the alarm would when it goes
        // off.
        new LocalReminderReceiver().onReceive(from, shadowOf(alarm.operation).getSavedIntent());
        Notification shown = shadowOf((NotificationManager) from.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(SecondKillListActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Firing is expected to reset the sale's count to 0 and set the flag keyed by item and
        // sale joined with an underscore, here "i1_p9".
        assertEquals(0, SecondKillPrefs.getInt("p9"));
        assertTrue(SecondKillPrefs.getFlag("i1_p9"));
    }
}
