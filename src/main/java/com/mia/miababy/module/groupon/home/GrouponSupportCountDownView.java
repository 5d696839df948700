/*
 * A TextView that shows a remaining time as HH:MM:SS and refreshes itself every 500 ms until the
 * time reaches zero. startCountDown records a base time and a duration and posts a
 * CountDownTicker, which is expected to call updateRemainTime. Ticking resumes when the view is
 * attached and is cancelled when it is detached.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.DateTimeUtils;

public class GrouponSupportCountDownView extends TextView {

    Handler handler = new Handler();
    Runnable tickRunnable;

    /**
     * -1 means no countdown has been started; ticks are then no-ops.
     */
    long startTime = -1;

    /**
     * Total countdown length in ms, measured from startTime.
     */
    long remainingMillis;

    private GrouponMarker finishListener;

    public GrouponSupportCountDownView(Context context) {
        this(context,null);
    }

    public GrouponSupportCountDownView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GrouponSupportCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tickRunnable = new CountDownTicker(this);
    }

    /**
     * Pads single digits: 7 becomes "07" and 12 stays "12". Callers clamp negative values to 0
     * first.
     */
    static String formatTwoDigits(int number) {
        return number > 9? String.valueOf(number): ("0"+ number);
    }

    static void updateRemainTime(GrouponSupportCountDownView view) {
        if(view.startTime != -1L) {
            // The elapsed time is measured against SystemClock.elapsedRealtime, so startTime must
            // be a reading from that same clock. For example, 90 s total with 30 s elapsed leaves
            // 60000 ms, which shows as 00:01:00.
            long remain = view.remainingMillis - (SystemClock.elapsedRealtime() - view.startTime);
            MYRemainTime time = DateTimeUtils.toRemainTime(remain);
            // Each component is clamped to 0, so an overrun shows 00:00:00 instead of negative
            // numbers.
            view.setText(formatTwoDigits(time.hour > 0 ? time.hour : 0) + ":"
                    + formatTwoDigits(time.minute > 0 ? time.minute : 0) + ":"
                    + formatTwoDigits(time.second > 0 ? time.second : 0));
            if(remain > 0L) {
                // Ticking every 500 ms, half a second, means the seconds digit never lags by more
                // than about half a second.
                view.handler.postDelayed(view.tickRunnable, 500L);
            } else {
                view.handler.removeCallbacks(view.tickRunnable);
            }
        }
    }

    /**
     * Posts a tick immediately so the text updates without waiting 500 ms; any tick already queued
     * is not removed first.
     */
    public final void startCountDown(long serverStartTime, long remainingSeconds) {
        this.startTime = serverStartTime;
        this.remainingMillis = 1000L * remainingSeconds;
        this.handler.postDelayed(this.tickRunnable,0L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts ticking after reattachment, since detaching removed the pending tick.
        handler.postDelayed(this.tickRunnable,0L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.handler.removeCallbacks(this.tickRunnable);
    }

    public void setCountDownFinishListener(GrouponMarker listener) {
        this.finishListener = listener;
    }
}
