package com.mia.miababy.module.secondkill.customview;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * This is an aggressive CountDownTimer. It will attempt to account for tick preparation time and drift.
 */
public abstract class CountdownTimerBase {

    /**
     * Countdown duration in millis.
     */
    private final long initialMillis;

    /**
     * Package access so CountdownHandler can read it.
     */
    final long intervalMillis;

    /**
     * These flags and stopTimeMillis are read by CountdownHandler while holding this timer's lock.
     */
    boolean cancelled = false;
    long stopTimeMillis;
    boolean paused = false;

    private Handler handler = new CountdownHandler(this);

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountdownTimerBase(long millisInFuture, long countDownInterval) {
        // Intervals above one second add 15 ms: 10000 with a 2000 interval becomes 10015.
        // Intervals of 1000 or less keep the duration unchanged.
        if (countDownInterval > 1000) {
            millisInFuture += 15; // add a small buffer
        }

        initialMillis = millisInFuture;
        intervalMillis = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        this.cancelled = true;
        // What-code 1 is the only message this timer posts.
        this.handler.removeMessages(1);
    }

    /*
     * 倒计时结束
     */
    public abstract void onFinish();

    /**
     * Callback fired on regular interval.
     *
     * @param remainingMillis The remaining time until countdown is finished.
     */
    public abstract void onTick(long remainingMillis);

    /**
     * Start the countdown.
     */
    public final synchronized void start() {
        startTimer(initialMillis);
    }

    private synchronized CountdownTimerBase startTimer(long remainingMillis) {
        this.cancelled = false;

        // A zero or negative duration calls onFinish at once, with no tick.
        if (remainingMillis <= 0) {
            onFinish();
        } else {
            long systemTimeNow = SystemClock.elapsedRealtime();
            // The end time is on elapsedRealtime, so wall-clock changes do not shift it.
            stopTimeMillis = systemTimeNow + remainingMillis;

            Message msg = this.handler.obtainMessage(1);

            // The first tick is sent with no delay.
            this.handler.sendMessage(msg);
        }

        return this;
    }
}
