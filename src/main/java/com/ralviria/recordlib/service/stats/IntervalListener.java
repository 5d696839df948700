/*
 * Receives the result of LogClient's interval request and applies the interval to the owner's
 * logReporter when one exists.
 */
package com.ralviria.recordlib.service.stats;

import android.util.Log;

import com.ralviria.statlibrary.interval.IntervalResultListener;
import com.ralviria.statlibrary.log.LogClient;

class IntervalListener implements IntervalResultListener {
    final StreamReportManager owner;

    IntervalListener(StreamReportManager owner) {
        this.owner = owner;
    }

    @Override
    public void onGetIntervalFailure(int code, String reason) {
        Log.w("StreamLogReportManger", "get interval failed retCode:" + code);
        if (owner.logReporter != null) {
            // On failure the interval is forced to 9999 instead of keeping its previous value.
            owner.logReporter.setLogInterval(9999);
        }
    }

    @Override
    public void onGetIntervalSuccess(int code, final int interval) {
        // header rejected: request the interval again
        if (code != 0 && code == -1000) {
            // A re-request is sent with the extra true flag. The interval from this response is
            // still applied below.
            LogClient.getInstance().sendIntervalRequest(owner.intervalListener, true);
        }

        if (owner.logReporter != null) {
            owner.logReporter.setLogInterval(interval);
        }
    }
}
