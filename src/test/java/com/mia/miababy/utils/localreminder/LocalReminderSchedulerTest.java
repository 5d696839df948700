/*
 * Drives one daily reminder through its whole life under Robolectric. Scheduling sets a wake-up
 * alarm at the reminder's time. Handing that alarm's saved intent to the receiver posts the
 * notification and runs the named task class with the reminder's arguments. The receiver then sets
 * an alarm for the same time one day later, and cancelling by id removes it. The steps must run in
 * this order, because each one reads what the step before left in the shadow alarm and
 * notification services.
 */
package com.mia.miababy.utils.localreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mia.commons.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocalReminderSchedulerTest {
    /**
     * Static because the task is named only by its class name, so the test never holds the
     * instance that runs; execute leaves its arguments here for the test to check.
     */
    static Map<String, String> taskArguments;

    static class RecordingTask extends LocalReminderTask {
        private RecordingTask() {
        }

        @Override
        public void execute(Map<String, String> arguments) {
            taskArguments = arguments;
        }
    }

    @Test
    public void dailyReminderGoesOffAtItsTimeShowsRunsItsTaskAndMovesToTheNextDay() {
        Application app = RuntimeEnvironment.getApplication();
        App.init(app);
        Calendar eleven = Calendar.getInstance();
        eleven.set(2030, Calendar.MARCH, 1, 11, 0, 0);
        // Clearing the milliseconds makes the expected trigger time exact, so it can equal the
        // alarm's time.
        eleven.set(Calendar.MILLISECOND, 0);
        LocalReminder reminder = new LocalReminder();
        reminder.id = "sign_in";
        reminder.triggerInMillis = eleven.getTimeInMillis();
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day; with nextTriggerHour 11, the next alarm
        // is expected at 11:00 on 2 March 2030.
        reminder.intervalMillis = 24 * 60 * 60 * 1000;
        reminder.nextTriggerHour = 11;
        reminder.notificationTitle = "Sign in";
        reminder.notificationContent = "Time to sign in";
        reminder.triggerTaskClass = RecordingTask.class.getName();
        reminder.addTriggerTaskArgument("promotionId", "42");
        LocalReminderScheduler.schedule(reminder);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(eleven.getTimeInMillis(), alarm.getTriggerAtMs());

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new LocalReminderReceiver().onReceive(app, fired);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Sign in", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
        assertEquals("42", taskArguments.get("promotionId"));
        eleven.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(eleven.getTimeInMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());

        LocalReminderScheduler.cancel("sign_in");
        assertNull(alarms.getNextScheduledAlarm());
    }
}
