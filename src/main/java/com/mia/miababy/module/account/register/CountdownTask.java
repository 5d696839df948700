/*
 * Forwards each Timer tick for InputVerifyActivity to the UI thread, because Timer runs its tasks
 * on its own background thread.
 */
package com.mia.miababy.module.account.register;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final InputVerifyActivity activity;

    CountdownTask(InputVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.runOnUiThread(new CountdownTickRunnable(this));
    }
}
