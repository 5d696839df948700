package com.mia.miababy.module.sns.publish.task;

import android.os.CountDownTimer;

final class ProgressCountDownTimer extends CountDownTimer{

    ProgressCountDownTimer() {
        // Runs for 10 seconds and ticks every 100 ms.
        super(10000, 100);
    }

    @Override
    public final void onFinish() {
        onTick(0);
    }

    // 进度在计时内推进到90
    @Override
    public final void onTick(long remainingMillis) {
        // For example, remainingMillis=5000 gives 5000*90/10000 = 45. onFinish calls onTick(0), so the last
        // value sent is 90.
        int progress = (int)((10000 - remainingMillis) * 90 / 10000d);
        PublishManager.updateProgress(progress);
    }
}
