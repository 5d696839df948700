// Stand-in for the stream-log library (its server is not here): hears the answer to a report-interval request.
package com.ralviria.statlibrary.interval;

public interface IntervalResultListener {
    void onGetIntervalSuccess(int code, int interval);

    void onGetIntervalFailure(int code, String reason);
}
