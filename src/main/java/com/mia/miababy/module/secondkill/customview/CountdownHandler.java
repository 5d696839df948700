/*
 * Runs each step of a CountdownTimerBase countdown while holding the timer's lock, which is the
 * same lock its synchronized start and cancel take. A cancelled or paused timer ends the message
 * chain, and a passed stop time calls onFinish. Otherwise onTick runs and the next message is
 * queued.
 */
package com.mia.miababy.module.secondkill.customview;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

final class CountdownHandler extends Handler {

    final CountdownTimerBase timer;

    CountdownHandler(CountdownTimerBase timer) {
        this.timer = timer;
    }

    public final void handleMessage(Message msg) {
        synchronized (CountdownHandler.this.timer) {
            if (CountdownHandler.this.timer.cancelled || CountdownHandler.this.timer.paused) return;

            long remainingMillis = CountdownHandler.this.timer.stopTimeMillis - SystemClock.elapsedRealtime();

            if (remainingMillis <= 0) {
                CountdownHandler.this.timer.onFinish();
            } else {
                long timeBeforeFire = SystemClock.elapsedRealtime();

                CountdownHandler.this.timer.onTick(remainingMillis);

                // subtract the time spent in onTick from the next delay
                long timeToWait = CountdownHandler.this.timer.intervalMillis + timeBeforeFire - SystemClock.elapsedRealtime();

                while (timeToWait < 0) timeToWait += CountdownHandler.this.timer.intervalMillis;

                // Message code 1 is the one cancel removes. With a 1000 ms interval, an onTick
                // that takes 2300 ms gives a delay of -1300, which is raised to 700 ms and skips
                // the missed ticks.
                Message newMsg = obtainMessage(1);
                sendMessageDelayed(newMsg, timeToWait);
            }
        }
    }
}
