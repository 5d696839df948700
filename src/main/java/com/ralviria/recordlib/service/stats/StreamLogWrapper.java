package com.ralviria.recordlib.service.stats;

/**
 * The app id and key under which the stream logs are sent.
 */
public class StreamLogWrapper {
    private static final StreamLogWrapper instance = new StreamLogWrapper();

    public static StreamLogWrapper getInstance() {
        return instance;
    }

    public String getAppId() {
        return "YOUR_STREAM_LOG_APP_ID";
    }

    public String getAppKey() {
        return "YOUR_STREAM_LOG_APP_KEY";
    }
}
