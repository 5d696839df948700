/*
 * Runs when the delayed stop message arrives. It ends the periodic schedule and the one-off
 * executor, then clears the handler and callback so the next scheduleStopMessage creates new ones.
 */
package com.mia.analytics.upload;

import android.os.Handler;
import android.os.Message;

final class StopUploadCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        UploadScheduler.stopPeriodicUpload();
        UploadScheduler.shutdownExecutor();
        UploadScheduler.callback = null;
        UploadScheduler.handler = null;
        return true;
    }
}
