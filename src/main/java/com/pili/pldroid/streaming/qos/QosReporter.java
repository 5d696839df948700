package com.pili.pldroid.streaming.qos;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The streaming side's qos events. Each goes out as a "pldroid-qos-filter" intent that the qos
 * package's QosManager writes down; events before init go nowhere.
 */
public final class QosReporter {
    private static final QosReporter instance = new QosReporter();
    private Context context;

    public static QosReporter getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void reportEvent(int event) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("pldroid-qos-filter").putExtra("event", event));
        }
    }
}
