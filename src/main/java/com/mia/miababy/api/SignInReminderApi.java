/*
 * Keeps the daily 11:00 sign-in reminder in line with two GenericPrefs values: the subscription
 * flag and the last sign-in date. updateSignInState and markSignedInToday each store their value
 * first and then reschedule, so the reminder is rebuilt from the latest state. When not
 * subscribed, the reminder is cancelled instead.
 */
package com.mia.miababy.api;

import android.content.Intent;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.taskcenter.TaskCenterActivity;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.LocalReminderScheduler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class SignInReminderApi extends BaseApi {
    public static void updateSignInState(boolean subscribe) {
        GenericPrefs.setSignInSubscribe(subscribe);
        scheduleSignInReminder();
    }

    public static void markSignedInToday() {
        GenericPrefs.setSignInDate(getTodayDate());
        scheduleSignInReminder();
    }

    public static void scheduleSignInReminder() {
        if (!GenericPrefs.isSignInSubscribe()) {
            LocalReminderScheduler.cancel("sign_in");
            return;
        }

        // Dates are compared as yyyy-MM-dd strings, so a stored date from any earlier day counts
        // as not signed in today.
        boolean isCheckedIn = getTodayDate().equals(GenericPrefs.getSignInDate());
        Calendar targetNoonDayTime = Calendar.getInstance();
        // Today's 11:00 is used only before 11 o'clock and when not yet signed in today. Example:
        // at 10:00 unsigned the trigger is today 11:00, at 10:00 already signed it is tomorrow
        // 11:00, and at 14:00 it is tomorrow either way.
        int day_offset = targetNoonDayTime.get(Calendar.HOUR_OF_DAY) < 11 && !isCheckedIn ? 0 : 1;
        targetNoonDayTime.add(Calendar.DAY_OF_MONTH, day_offset);
        targetNoonDayTime.set(Calendar.HOUR_OF_DAY, 11);
        targetNoonDayTime.set(Calendar.MINUTE, 0);
        targetNoonDayTime.set(Calendar.SECOND, 0);
        long triggerInMillis = targetNoonDayTime.getTimeInMillis();

        LocalReminder reminder = new LocalReminder();
        reminder.id = "sign_in";
        reminder.triggerInMillis = triggerInMillis;
        reminder.intervalMillis = 24 * 60 * 60 * 1000;
        reminder.nextTriggerHour = 11;
        reminder.notificationTitle = "示例商城";
        reminder.notificationContent = ResourceUtils.getString(R.string.check_in_notification);
        Intent intent = new Intent(AppInitializer.getApplication(), TaskCenterActivity.class);
        reminder.notificationIntentUri = intent.toUri(0);
        LocalReminderScheduler.schedule(reminder);
    }

    /**
     * Formats the current date in the default time zone; Locale.CHINA affects only the formatting
     * symbols.
     */
    private static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

}
