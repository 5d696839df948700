/*
 * Drives uploads. startUpload either begins a fixed-rate schedule or, when one is already running,
 * can queue one extra upload. scheduleStopMessage posts a delayed handler message whose callback
 * stops everything. doUpload gathers the stored events and sessions, posts them as one JSON
 * message, and deletes them only after a success reply. The state lives in static fields, and only
 * doUpload is synchronized.
 */
package com.mia.analytics.upload;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.mia.analytics.core.AnalyticsConfig;
import com.mia.analytics.model.STEvent;
import com.mia.analytics.model.STSession;
import com.mia.analytics.model.STUpload;
import com.mia.analytics.model.STUploadHeader;
import com.mia.analytics.utils.AnalyticsStorage;
import com.mia.analytics.utils.GsonUtils;
import com.mia.analytics.utils.HttpUtil;
import com.mia.analytics.utils.KeyValue;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class UploadScheduler {
    /**
     * Set by startUpload and cleared by stopPeriodicUpload.
     */
    private static boolean running;
    private static ScheduledFuture<?> uploadFuture;
    private static ScheduledExecutorService scheduledExecutor;
    /**
     * Period of the fixed-rate schedule, in milliseconds.
     */
    private static long uploadIntervalMillis = 30000;
    private static ExecutorService executor;

    static Handler.Callback callback;
    static Handler handler;

    /**
     * new Handler(callback) binds to the calling thread's Looper, so the first call must come from
     * a thread that has one.
     */
    public static void scheduleStopMessage() {
        new StringBuilder("upload_data: task will stop after ").append(AnalyticsConfig.getUploadStopDelay() / 1000).append(" seconds");
        if (callback == null) {
            callback = new StopUploadCallback();
        }
        if (handler == null) {
            handler = new Handler(callback);
        }
        // A pending stop message is removed before a new one is posted, so repeated calls restart
        // the countdown instead of stacking stops.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, AnalyticsConfig.getUploadStopDelay());
    }

    public static void startUpload(boolean withExtraThread) {
        if (handler != null) {
            // A pending stop is cancelled, so renewed activity keeps uploads alive until
            // scheduleStopMessage is called again.
            handler.removeMessages(0);
        }
        if (running) {
            if (withExtraThread) {
                if (executor == null || executor.isShutdown()) {
                    // The executor is rebuilt after shutdownExecutor has shut it down and cleared
                    // it.
                    executor = Executors.newSingleThreadExecutor();
                }
                try {
                    executor.execute(new UploadOnceTask());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            running = true;
            try {
                scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
                // An initial delay of 0 runs the first upload at once, then one every 30000 ms.
                uploadFuture = scheduledExecutor.scheduleAtFixedRate(new PeriodicUploadTask(), 0, uploadIntervalMillis, TimeUnit.MILLISECONDS);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    static void stopPeriodicUpload() {
        try {
            running = false;
            if (uploadFuture != null && !uploadFuture.isCancelled()) {
                // cancel(false) lets an upload that is already running finish.
                uploadFuture.cancel(false);
                uploadFuture = null;
            }
            if (scheduledExecutor != null) {
                scheduledExecutor.shutdown();
                scheduledExecutor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void shutdownExecutor() {
        try {
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
                executor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void triggerUpload() {
        doUpload();
    }

    /**
     * Both the periodic task and the one-off task end up here, and synchronized keeps two uploads
     * from running at once. Only the events and sessions loaded at the start are deleted, so
     * records written during the post stay for the next round.
     */
    private static synchronized void doUpload() {
        List<STEvent> events = AnalyticsStorage.loadEvents();
        List<STSession> sessions = AnalyticsStorage.loadSessions();
        STUpload stUpload = new STUpload();
        stUpload.header = STUploadHeader.getInstance();
        stUpload.body.event = events;
        for (STSession session : sessions) {
            if (session.launch != null) {
                stUpload.body.launch.add(session.launch);
            }
            stUpload.body.addPages(session.pages);
        }
        // When there is nothing to send, no request is made.
        if (!stUpload.body.isEmpty()) {
            String json = GsonUtils.toJson(stUpload);
            String result = HttpUtil.post("https://log.upload.example", new KeyValue("msg", json));
            // Success only if the reply is digits in braces, such as "{0}". A null, empty or other
            // reply counts as failure and keeps the files for a retry.
            boolean res = !TextUtils.isEmpty(result) && result.matches("^\\{\\d+\\}$");
            if (res) {
                for (STEvent event : events) {
                    AnalyticsStorage.deleteEvent(event);
                }
                for (STSession session : sessions) {
                    AnalyticsStorage.deleteSession(session);
                }
            } else {
                Log.e("mia_analytics", "upload result: failure");
            }
        }
    }
}
