/*
 * The header view implements this and registers itself with the countdown view to hide the timer.
 */
package com.mia.miababy.module.groupon.detail;

/**
 * 倒计时结束回调
 */
public interface CountDownFinishListener {
    void onCountDownFinished();
}
