/*
 * Callback that CountdownViewTimer calls after the view's countdown has ended.
 */
package com.mia.miababy.module.secondkill.customview;

public interface OnCountdownFinishListener {
    /*
     * 倒计时结束时执行
     */
    void onCountdownFinish();
}
