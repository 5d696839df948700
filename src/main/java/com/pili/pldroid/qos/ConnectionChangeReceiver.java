/*
 * Receives broadcasts and, whatever their action, queues a network refresh on AsyncTask's serial
 * background executor, so onReceive does no work itself.
 */
package com.pili.pldroid.qos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

final class ConnectionChangeReceiver extends BroadcastReceiver {
    final QosManager reporter;

    ConnectionChangeReceiver(QosManager reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each broadcast queues a separate NetworkRefreshRunnable, so a burst of broadcasts logs
        // one network record per broadcast.
        AsyncTask.execute(new NetworkRefreshRunnable(this));
    }
}
