package com.mia.miababy.utils.push;

import android.app.NotificationManager;
import android.content.Context;

import com.mia.commons.App;

import pushservice.PushClient;

/**
 * Push registration and the notifications it shows. The device registers with the push service
 * at start; the id and the provider it answers go to the backend after login.
 */
public final class PushManager {

    private static String regId;
    private static String type;

    /**
     * Registers with the push service at start and keeps the registration id and the provider.
     */
    public static void onAppStart() {
        regId = PushClient.register(App.getContext());
        type = PushClient.PROVIDER;
    }

    public static String getRegId() {
        return regId;
    }

    public static String getType() {
        return type;
    }

    public static void clearNotifications() {
        NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
