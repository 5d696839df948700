/*
 * Passes countdown callbacks to a CountdownView. Each tick hands the remaining milliseconds to
 * updateRemainingTime. Finishing calls onCountdownEnd on the view, then notifies the view's finish
 * listener if one is set.
 */
package com.mia.miababy.module.secondkill.customview;

final class CountdownViewTimer extends CountdownTimerBase {
    final CountdownView countdownView;

    CountdownViewTimer(CountdownView countdownview, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        countdownView = countdownview;
    }

    public final void onFinish() {
        countdownView.onCountdownEnd();
        if(countdownView.finishListener != null) {
            countdownView.finishListener.onCountdownFinish();
        }
    }

    public final void onTick(long remainingMillis) {
        countdownView.updateRemainingTime(remainingMillis);
    }
}
