// Stand-in for the stream-log library's client (there is no log server here): it takes the header and the logs and sends
// nothing; an interval request fails at once, on a thread of its own, as when the server is out of reach.
package com.ralviria.statlibrary.log;

import android.content.Context;

import com.ralviria.statlibrary.interval.IntervalResultListener;

import org.json.JSONObject;

public class LogClient {
    static final int ERROR_NO_SERVER = -1;

    private static final LogClient instance = new LogClient();
    private int logInterval;

    public static LogClient getInstance(Context context) {
        return instance;
    }

    public static LogClient getInstance() {
        return instance;
    }

    public void init(String appId, String appKey) {
    }

    public void setHeaderJson(JSONObject header, int headerType) {
    }

    public void sendIntervalRequest(IntervalResultListener listener) {
        sendIntervalRequest(listener, false);
    }

    public void sendIntervalRequest(final IntervalResultListener listener, boolean force) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onGetIntervalFailure(ERROR_NO_SERVER, "no log server");
            }
        }, "LogClientInterval").start();
    }

    public void setLogInterval(int seconds) {
        this.logInterval = seconds;
    }

    public void start() {
    }

    public void sendLog(JSONObject message, boolean immediately) {
    }
}
