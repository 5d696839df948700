/*
 * Keeps the daily local reminder with id "clear_happy" in line with the subscription flag in
 * GenericPrefs. When the flag is off, the reminder is cancelled; when it is on, a noon reminder is
 * scheduled that repeats every day and opens ClearHappyActivity.
 */
package com.mia.miababy.api;

import android.content.Intent;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.module.sns.cchappy.ClearHappyActivity;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.LocalReminderScheduler;

import java.util.Calendar;

public final class ClearHappyReminderApi extends BaseApi {
    public static void scheduleClearHappyReminder() {
        if (!GenericPrefs.isClearHappySubscribe()) {
            LocalReminderScheduler.cancel("clear_happy");
            return;
        }

        // Example: called at 12:30 the offset is 1, so the first trigger is tomorrow at 12:00:00,
        // while at 09:15 it is today at 12:00:00; milliseconds keep the current value because they
        // are not reset.
        Calendar targetNoonDayTime = Calendar.getInstance();
        int day_offset = targetNoonDayTime.get(Calendar.HOUR_OF_DAY) >= 12 ? 1 : 0; // 中午12点提醒，过了12点就提醒明天
        targetNoonDayTime.add(Calendar.DAY_OF_MONTH, day_offset);
        targetNoonDayTime.set(Calendar.HOUR_OF_DAY, 12);
        targetNoonDayTime.set(Calendar.MINUTE, 0);
        targetNoonDayTime.set(Calendar.SECOND, 0);
        long triggerInMillis = targetNoonDayTime.getTimeInMillis();

        LocalReminder reminder = new LocalReminder();
        reminder.id = "clear_happy";
        reminder.triggerInMillis = triggerInMillis;
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int.
        reminder.intervalMillis = 24 * 60 * 60 * 1000;
        reminder.nextTriggerHour = 12;
        reminder.notificationTitle = "示例消消乐";
        reminder.notificationContent = "示例消消乐提醒你，别忘了发帖呦~";
        Intent intent = new Intent(AppInitializer.getApplication(), ClearHappyActivity.class);
        reminder.notificationIntentUri = intent.toUri(0);
        LocalReminderScheduler.schedule(reminder);
    }
}
