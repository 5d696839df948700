package com.mia.miababy.module.errorpage;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final GlobalMaskActivity activity;

    CountdownTask(GlobalMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs on the timer's thread; the handler does the counting on the main thread.
        activity.countdownHandler.sendEmptyMessage(0);
    }
}
