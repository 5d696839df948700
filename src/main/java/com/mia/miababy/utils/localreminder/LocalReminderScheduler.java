package com.mia.miababy.utils.localreminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.mia.commons.App;
import com.mia.miababy.utils.JsonUtils;

import java.util.Calendar;

/**
 * Schedules local reminders with AlarmManager. Each reminder is kept as JSON under its id, so a
 * later schedule with the same id replaces it and the alarm finds it again when it goes off.
 */
public final class LocalReminderScheduler {

    private static final String PREF_NAME = "local_reminder";
    static final String ACTION_REMINDER = "com.mia.miababy.action.LOCAL_REMINDER";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One alarm per id: the id is the intent's data, so scheduling again replaces the alarm.
     */
    private static PendingIntent getAlarmIntent(Context context, String id) {
        Intent intent = new Intent(ACTION_REMINDER, Uri.fromParts("reminder", id, null));
        intent.setClass(context, LocalReminderReceiver.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    public static void schedule(LocalReminder reminder) {
        if (reminder == null || reminder.id == null) {
            return;
        }
        Context context = App.getContext();
        getPrefs(context).edit().putString(reminder.id, JsonUtils.toJson(reminder)).commit();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, reminder.triggerInMillis, getAlarmIntent(context, reminder.id));
    }

    /**
     * Cancels the pending alarm of the id and forgets the reminder.
     */
    public static void cancel(String id) {
        if (id == null) {
            return;
        }
        Context context = App.getContext();
        getPrefs(context).edit().remove(id).commit();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAlarmIntent(context, id));
    }

    static LocalReminder getReminder(String id) {
        return JsonUtils.fromJson(getPrefs(App.getContext()).getString(id, null), LocalReminder.class);
    }

    /**
     * After a showing: a repeating reminder is scheduled for its next time after this one and after
     * now, a one-time one is forgotten.
     */
    static void onShown(LocalReminder reminder) {
        if (reminder.intervalMillis <= 0) {
            cancel(reminder.id);
            return;
        }
        long now = System.currentTimeMillis();
        long next = reminder.triggerInMillis;
        do {
            next += reminder.intervalMillis;
        } while (next <= now);
        if (reminder.nextTriggerHour >= 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(next);
            calendar.set(Calendar.HOUR_OF_DAY, reminder.nextTriggerHour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            next = calendar.getTimeInMillis();
        }
        reminder.triggerInMillis = next;
        schedule(reminder);
    }
}
