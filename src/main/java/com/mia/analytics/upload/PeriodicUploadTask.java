/*
 * Body of the fixed-rate upload schedule. It uploads only when AnalyticsTracker allows it and
 * catches every Throwable, so one failed run does not cancel later runs.
 */
package com.mia.analytics.upload;

import com.mia.analytics.api.AnalyticsTracker;

final class PeriodicUploadTask implements Runnable {
    @Override
    public final void run() {
        try {
            if (AnalyticsTracker.canUpload()) {
                UploadScheduler.triggerUpload();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
