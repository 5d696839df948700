package com.pili.pldroid.qos;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Keeps the one QosReporter of the process. start() writes the launch records, then a "network"
 * record on each connectivity change and a record for each "pldroid-qos-filter" intent that the
 * streaming side sends.
 */
public final class QosManager {
    static final String ACTION_QOS_FILTER = "pldroid-qos-filter";
    static final String EXTRA_EVENT = "event";
    static final String EXTRA_MESSAGE = "message";

    final QosReporter qosReporter = new QosReporter();
    private boolean started;

    QosManager(byte unused) {
    }

    public static QosManager getInstance() {
        return Defaults.INSTANCE;
    }

    public QosReporter getReporter() {
        return qosReporter;
    }

    public synchronized void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        Context appContext = context.getApplicationContext();
        qosReporter.init(appContext);
        qosReporter.reportAppLaunch();
        appContext.registerReceiver(new ConnectionChangeReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalBroadcastManager.getInstance(appContext).registerReceiver(new QosFilterReceiver(this), new IntentFilter(ACTION_QOS_FILTER));
    }

    /**
     * An event of the streaming side, such as a frame dropped by the encoder, is written as a
     * "stream_error" record with its code.
     */
    void onReceive(Intent intent) {
        qosReporter.reportStreamError(intent.getIntExtra(EXTRA_EVENT, 0), intent.getStringExtra(EXTRA_MESSAGE));
    }
}
