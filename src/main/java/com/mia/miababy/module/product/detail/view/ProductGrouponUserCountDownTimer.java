/*
 * Runs the once-per-second countdown for one ProductGrouponUserTipView row and writes into that
 * row's endTimeText. Unlike the main groupon timer, it formats only hours, minutes and seconds,
 * with a different string resource and digit colour. When it finishes, the row shows the ended
 * message.
 */
package com.mia.miababy.module.product.detail.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.DateTimeUtils;

final class ProductGrouponUserCountDownTimer extends CountDownTimer {
    public ProductGrouponUserCountDownTimer(ProductGrouponUserTipView owner, long totalMillis) {
        super(totalMillis, 1000L);
        this.owner = owner;
    }

    public final void onFinish() {
        this.owner.endTimeText.setText(R.string.product_detail_groupon_end);
    }

    public final void onTick(long remainTime) {
        MYRemainTime time = DateTimeUtils.splitRemainTime(remainTime);
        TextView textView = this.owner.endTimeText;
        android.content.Context context = this.owner.getContext();
        int resId = R.string.product_detail_groupon_tip_remain_time;
        // Only the hour, minute and second are passed to the format; time.day is not used here.
        Object args[] = {Integer.valueOf(time.hour), Integer.valueOf(time.minute), Integer.valueOf(time.second)};
        CharSequence content = new SpanBuilder(context.getString(resId, args), "\\d+", (byte) 0).setColor(0xff888888).build();
        textView.setText(content);
    }

    final ProductGrouponUserTipView owner;
}
