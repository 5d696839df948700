/*
 * Counts down in 100 ms ticks for one FreeBuyItemView and writes the remaining time into its time
 * field. When the count runs out, it shows the ended text or lets the view rebuild its state.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.os.CountDownTimer;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.DateTimeUtils;

final class FreeBuyCountDownTimer extends CountDownTimer {

    final FreeBuyItemView view;

    public FreeBuyCountDownTimer(FreeBuyItemView view, long millisInFuture) {
        super(millisInFuture, 100L);
        this.view = view;
    }

    @Override
    public final void onFinish() {
        if(view.freeBuy.isEnded()) {
            view.remainTimeView.setText(R.string.free_buy_current_ended);
        } else {
            view.updateState();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        MYRemainTime remainTime = DateTimeUtils.splitRemainTime(millisUntilFinished);
        // Before the start, the text counts down to the start time, and after it to the end time.
        // msec / 100 gives a single tenths digit, so 750 ms shows as 7.
        String text = ResourceUtils.getString(view.freeBuy.isStart() ? R.string.free_buy_remain_time : R.string.free_buy_start_time,
                remainTime.day, remainTime.hour, remainTime.minute, remainTime.second, remainTime.msec / 100);
        view.remainTimeView.setText(text);
    }
}
