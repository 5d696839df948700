package com.pili.pldroid.qos;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Appends the records to files/qos/qos.log on a thread of its own. A file that reaches
 * MAX_FILE_BYTES is set aside as qos-&lt;millis&gt;.log, and only the MAX_OLD_FILES newest of those
 * are kept.
 */
final class QosWriter {
    static final String CURRENT_FILE = "qos.log";
    static final long MAX_FILE_BYTES = 64 * 1024;
    static final int MAX_OLD_FILES = 5;

    private File dir;
    private Handler handler;

    void init(Context context) {
        if (handler != null) {
            return;
        }
        dir = new File(context.getFilesDir(), "qos");
        dir.mkdirs();
        HandlerThread thread = new HandlerThread("QosWriter");
        thread.start();
        handler = new Handler(thread.getLooper(), new ReporterMessageHandler(this));
        handler.sendEmptyMessage(1);
    }

    /**
     * Records written before init are dropped.
     */
    void write(String text) {
        if (handler != null) {
            handler.obtainMessage(0, text).sendToTarget();
        }
    }

    /**
     * Returns once every record written so far is in the file (waiting at most 2 s).
     */
    void flush() {
        if (handler == null) {
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        try {
            done.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void appendToFile(String text) {
        File file = new File(dir, CURRENT_FILE);
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file.length() >= MAX_FILE_BYTES) {
            handler.sendEmptyMessage(1);
        }
    }

    void checkRotate() {
        File file = new File(dir, CURRENT_FILE);
        if (file.length() >= MAX_FILE_BYTES && file.renameTo(new File(dir, "qos-" + System.currentTimeMillis() + ".log"))) {
            handler.sendEmptyMessage(2);
        }
    }

    void removeStale() {
        File[] old = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File folder, String name) {
                return name.startsWith("qos-");
            }
        });
        if (old == null || old.length <= MAX_OLD_FILES) {
            return;
        }
        // The names carry the time they were set aside, so the oldest sort first.
        Arrays.sort(old);
        for (int i = 0; i < old.length - MAX_OLD_FILES; i++) {
            old[i].delete();
        }
    }
}
