package com.mia.miababy.utils.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.mia.miababy.api.AppApi;
import com.mia.miababy.utils.localreminder.LocalReminderReceiver;

import pushservice.PushClient;

/**
 * Receives a message that the push service delivers: shows its notification, whose tap opens
 * PushClickActivity, and reports the receipt with whether the user lets notifications show.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String taskId = intent.getStringExtra(PushClient.EXTRA_TASK_ID);
        Intent click = new Intent(context, PushClickActivity.class)
                .putExtra(PushClient.EXTRA_TASK_ID, taskId)
                .putExtra(PushClient.EXTRA_LINK, intent.getStringExtra(PushClient.EXTRA_LINK));
        LocalReminderReceiver.showNotification(context, "push", "Messages", taskId,
                intent.getStringExtra(PushClient.EXTRA_TITLE), intent.getStringExtra(PushClient.EXTRA_TEXT), click);
        AppApi.receivePush(taskId, NotificationManagerCompat.from(context).areNotificationsEnabled());
    }
}
