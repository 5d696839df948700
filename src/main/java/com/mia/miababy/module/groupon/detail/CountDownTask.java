/*
 * A Runnable bound to one countdown view; each time it runs, it passes that view to the static
 * GrouponCountDownView.refreshTime.
 */
package com.mia.miababy.module.groupon.detail;

final class CountDownTask implements Runnable {

    private final GrouponCountDownView countDownView;

    CountDownTask(GrouponCountDownView countDownView) {
        this.countDownView = countDownView;
    }

    @Override
    public final void run() {
        GrouponCountDownView.refreshTime(countDownView);
    }
}
