/*
 * Runs the once-per-second end-time countdown for ProductGrouponView and writes into that view's
 * endTimeText. On each tick the remaining milliseconds are split into days, hours, minutes and
 * seconds and formatted with a string resource, with the digit runs coloured. When the countdown
 * finishes, the text changes to the ended message.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.DateTimeUtils;

final class ProductGrouponCountDownTimer extends CountDownTimer {
    public ProductGrouponCountDownTimer(ProductGrouponView owner, long totalMillis) {
        // The timer ticks every 1000 ms for totalMillis; ProductGrouponView passes the end time
        // minus the current time.
        super(totalMillis, 1000L);
        this.owner = owner;
    }

    public final void onFinish() {
        this.owner.endTimeText.setText(R.string.product_detail_groupon_end);
    }

    public final void onTick(long remainTime) {
        MYRemainTime time = DateTimeUtils.splitRemainTime(remainTime);
        TextView textView = this.owner.endTimeText;
        Context context = this.owner.getContext();
        int resId = R.string.product_detail_groupon_remain_time;
        Object args[] = {Integer.valueOf(time.day), Integer.valueOf(time.hour), Integer.valueOf(time.minute), Integer.valueOf(time.second)};
        // The \d+ pattern matches each run of digits in the formatted text, so the day, hour,
        // minute and second numbers get the fixed colour and the words around them do not.
        CharSequence content = new SpanBuilder(context.getString(resId, args), "\\d+", (byte) 0).setColor(0xFFFEE73B).build();
        textView.setText(content);
    }

    final ProductGrouponView owner;
}
