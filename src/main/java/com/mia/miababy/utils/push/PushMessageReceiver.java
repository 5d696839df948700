package com.mia.miababy.utils.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.mia.miababy.api.AppApi;

import pushservice.PushClient;

/**
 * Receives a message that the push service delivers: shows its notification, whose tap opens
 * PushClickActivity, and reports the receipt with whether the user lets notifications show.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "push";

    @Override
    public void onReceive(Context context, Intent intent) {
        String taskId = intent.getStringExtra(PushClient.EXTRA_TASK_ID);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent click = new Intent(context, PushClickActivity.class)
                .putExtra(PushClient.EXTRA_TASK_ID, taskId)
                .putExtra(PushClient.EXTRA_LINK, intent.getStringExtra(PushClient.EXTRA_LINK))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(intent.getStringExtra(PushClient.EXTRA_TITLE))
                .setContentText(intent.getStringExtra(PushClient.EXTRA_TEXT))
                .setContentIntent(PendingIntent.getActivity(context, String.valueOf(taskId).hashCode(), click, flags))
                .setAutoCancel(true);
        NotificationManagerCompat notifications = NotificationManagerCompat.from(context);
        notifications.notify(taskId, 0, builder.build());
        AppApi.receivePush(taskId, notifications.areNotificationsEnabled());
    }
}
