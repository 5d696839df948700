/*
 * An alarm's data URI carries the reminder id as its scheme-specific part. The receiver reloads
 * the reminder from LocalReminderScheduler's store, so it shows the latest saved fields. A private
 * adapter turns the reminder into arguments for the public showNotification, which creates the
 * channel on API 26 and above and posts a notification keyed by tag. The task class is created by
 * reflection from its name.
 */
package com.mia.miababy.utils.localreminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import java.lang.reflect.Constructor;

/**
 * Receives a reminder's alarm: shows its notification, runs its task, then schedules its next
 * showing. A reminder cancelled in the meantime is no longer kept and shows nothing.
 */
public class LocalReminderReceiver extends BroadcastReceiver {

    /**
     * One channel is shared by all local reminders.
     */
    private static final String CHANNEL_ID = "local_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reverses Uri.fromParts("reminder", id, null) from the scheduler.
        String id = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        LocalReminder reminder = id == null ? null : LocalReminderScheduler.getReminder(id);
        if (reminder == null) {
            return;
        }
        // The notification shows first and task failures are caught inside runTask, so onShown
        // always runs and the reminder is rescheduled or forgotten.
        showNotification(context, reminder);
        runTask(reminder);
        LocalReminderScheduler.onShown(reminder);
    }

    private static void showNotification(Context context, LocalReminder reminder) {
        Intent target = null;
        if (reminder.notificationIntentUri != null) {
            try {
                // An unparseable URI leaves target null, so the notification shows with no tap
                // action.
                target = Intent.parseUri(reminder.notificationIntentUri, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showNotification(context, CHANNEL_ID, "Reminders", reminder.id, reminder.notificationTitle, reminder.notificationContent, target);
    }

    /**
     * Shows a notification under the tag on the channel, with the app's icon; a tap starts the
     * target screen, where there is one. Push messages show theirs through it too.
     */
    public static void showNotification(Context context, String channelId, String channelName, String tag, String title, String text, Intent target) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Runs on every call. Creating a channel whose id already exists keeps that channel,
            // so repeating the call is harmless.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The icon is 0 when the app declares none, which is why the system reminder icon serves
        // as the fallback.
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_popup_reminder)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        if (target != null) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= 23) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            // The request code comes from the tag's hash, so each tag keeps its own PendingIntent,
            // and FLAG_UPDATE_CURRENT refreshes it on reuse. A null tag hashes as "null".
            builder.setContentIntent(PendingIntent.getActivity(context, String.valueOf(tag).hashCode(), target, flags));
        }
        // Tag plus fixed id 0 means a new notification under the same tag replaces the old one, so
        // a repeating reminder shows once at a time.
        NotificationManagerCompat.from(context).notify(tag, 0, builder.build());
    }

    private static void runTask(LocalReminder reminder) {
        if (reminder.triggerTaskClass == null) {
            return;
        }
        try {
            // Requires a no-argument constructor. setAccessible admits a private one, and a class
            // that is not a LocalReminderTask fails the cast and is caught.
            Constructor<?> constructor = Class.forName(reminder.triggerTaskClass).getDeclaredConstructor();
            constructor.setAccessible(true);
            ((LocalReminderTask) constructor.newInstance()).execute(reminder.triggerTaskArguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
