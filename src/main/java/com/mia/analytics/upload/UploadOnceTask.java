/*
 * One extra upload, run on the single-thread executor when an upload is requested while the
 * schedule is already running. Errors are printed.
 */
package com.mia.analytics.upload;

import com.mia.analytics.api.AnalyticsTracker;

final class UploadOnceTask implements Runnable {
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
