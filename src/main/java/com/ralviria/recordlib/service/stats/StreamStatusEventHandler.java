package com.ralviria.recordlib.service.stats;

import android.os.Handler;
import android.os.Looper;

import com.ralviria.recordlib.service.streamer.OnStatusListener;

/**
 * Hands the streamer's status events to the one registered listener, on the main thread. Events
 * raised while no listener is registered are dropped.
 */
public class StreamStatusEventHandler {
    private static final StreamStatusEventHandler instance = new StreamStatusEventHandler();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile OnStatusListener listener;

    public static StreamStatusEventHandler getInstance() {
        return instance;
    }

    public void setOnStatusListener(OnStatusListener listener) {
        this.listener = listener;
    }

    public void emitEvent(final int what, final int msg1, final int msg2, final String extra) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnStatusListener current = listener;
                if (current != null) {
                    current.onStatus(what, msg1, msg2, extra);
                }
            }
        });
    }
}
