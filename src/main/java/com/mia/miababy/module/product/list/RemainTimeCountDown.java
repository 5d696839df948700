/*
 * Countdown that rewrites an OutletRemainTimeView's text with the time left each second and shows
 * the ended text when it runs out.
 */
package com.mia.miababy.module.product.list;

import android.os.CountDownTimer;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.DateTimeUtils;

final class RemainTimeCountDown extends CountDownTimer {

    final OutletRemainTimeView owner;

    public RemainTimeCountDown(OutletRemainTimeView view, long remainTime) {
        // Runs for remainTime ms and ticks every 1000 ms.
        super(remainTime, 1000);
        this.owner = view;
    }

    @Override
    public final void onFinish() {
        String text = ResourceUtils.getString(R.string.outlet_remain_ended);
        // The text keeps the left icon, as it does on each tick.
        this.owner.showRemainText(text, true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        MYRemainTime time = DateTimeUtils.splitRemainTime(millisUntilFinished);
        // The day, hour, minute and second from the split go into the format string in that order.
        String text = ResourceUtils.getString(R.string.outlet_products_remain_time, time.day, time.hour, time.minute, time.second);
        this.owner.showRemainText(text, true);
    }
}
