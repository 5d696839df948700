/*
 * Runnable that, each time it runs, asks the static GrouponSupportCountDownView.updateRemainTime
 * to refresh the given view's remaining time.
 */
package com.mia.miababy.module.groupon.home;

final class CountDownTicker implements Runnable {
    final GrouponSupportCountDownView countDownView;

    CountDownTicker(GrouponSupportCountDownView view) {
        this.countDownView = view;
    }

    @Override
    public final void run() {
        GrouponSupportCountDownView.updateRemainTime(countDownView);
    }
}
