/*
 * Passes to the QosManager only broadcasts whose action equals "pldroid-qos-filter". Any other
 * action, including a null one, is ignored.
 */
package com.pili.pldroid.qos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class QosFilterReceiver extends BroadcastReceiver {
    final QosManager reporter;

    QosFilterReceiver(QosManager reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("pldroid-qos-filter".equals(intent.getAction()))
            reporter.onReceive(intent);
    }
}
