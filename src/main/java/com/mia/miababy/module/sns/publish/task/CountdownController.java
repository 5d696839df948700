/*
 * Holds at most one progress timer: start cancels any running timer before creating a new one, and
 * cancel drops the reference.
 */
package com.mia.miababy.module.sns.publish.task;

final class CountdownController {

    private static ProgressCountDownTimer timer;

    static void start() {
        cancel();
        timer = new ProgressCountDownTimer();
        timer.start();
    }

    static void cancel() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
