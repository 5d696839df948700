/*
 * Counts down to a groupon end time for a ToppickGrouponView. Once per second it rewrites that
 * view's endTimeView with the remaining days, hours, minutes and seconds. When the count reaches
 * zero it shows the ended message instead.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.os.CountDownTimer;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.DateTimeUtils;

final class GrouponCountDownTimer extends CountDownTimer {

    final ToppickGrouponView owner;

    public GrouponCountDownTimer(ToppickGrouponView owner, long millisInFuture) {
        // The tick interval is fixed at 1000 ms, so the seconds field changes once per tick.
        super(millisInFuture, 1000);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.endTimeView.setText(R.string.product_detail_groupon_end);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        MYRemainTime time = DateTimeUtils.splitRemainTime(millisUntilFinished);
        owner.endTimeView.setText(owner.getContext().getString(R.string.toppick_groupon_remain_time, time.day, time.hour, time.minute, time.second));
    }
}
