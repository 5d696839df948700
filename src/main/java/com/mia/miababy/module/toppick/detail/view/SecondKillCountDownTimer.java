/*
 * Drives the countdown text of a SecondKillView by counting down the given milliseconds in
 * one-second steps. Each tick writes the remaining hours, minutes and seconds into the owner's
 * countdownView, and the end text is written when it finishes.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.os.CountDownTimer;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.DateTimeUtils;

final class SecondKillCountDownTimer extends CountDownTimer {

    final SecondKillView owner;

    public SecondKillCountDownTimer(SecondKillView owner, long delayRun) {
        super(delayRun, 1000);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        this.owner.countdownView.setText(R.string.toppick_second_kill_end);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        MYRemainTime remainTime = DateTimeUtils.toRemainTime(millisUntilFinished);

        // The prefix depends on whether the sale has begun, read fresh on each tick from the
        // owner's current info.
        int textRes = this.owner.secondKillInfo.isStart()? R.string.toppick_second_kill_ing_remain_time : R.string.toppick_second_kill_start_remain_time;
        this.owner.countdownView.setText(this.owner.getContext().getString(textRes, remainTime.hour, remainTime.minute, remainTime.second));
    }
}
