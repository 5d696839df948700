package com.mia.miababy.utils.push;

import android.app.NotificationManager;
import android.content.Context;

import com.mia.commons.App;

/**
 * Push registration and the notifications it shows. This build bundles no push service, so
 * nothing registers: there is no registration id and no provider.
 */
public final class PushManager {

    /**
     * Registers with the push service at start; with none bundled there is nothing to register.
     */
    public static void onAppStart() {
    }

    public static String getRegId() {
        return null;
    }

    public static String getType() {
        return null;
    }

    public static void clearNotifications() {
        NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }
}
