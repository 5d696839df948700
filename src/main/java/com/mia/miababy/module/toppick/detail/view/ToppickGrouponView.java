/*
 * Shows a group-buy product block: price tag, joined promotion marks, sold count and an end-time
 * line. On each bind it either shows a fixed notice or starts a GrouponCountDownTimer that writes
 * the remaining time into endTimeView every second. The running timer is cancelled before every
 * rebind of the end line and when the view leaves the window.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductMark;
import com.mia.miababy.module.toppick.detail.blocks.ToppickGrouponData;

public final class ToppickGrouponView extends ToppickProductItemBaseView {

    private TextView tagView;
    private TextView markView;
    private TextView soldCountView;
    /**
     * Package-visible so GrouponCountDownTimer can write the countdown text into it.
     */
    TextView endTimeView;
    private ToppickGrouponData data;
    /**
     * This is the current countdown. It is cancelled before a replacement is created, so an older
     * timer does not keep writing to endTimeView.
     */
    private GrouponCountDownTimer timer;

    public ToppickGrouponView(Context context) {
        super(context);
        tagView = (TextView)this.findViewById(R.id.toppick_groupon_tag);
        markView = (TextView)this.findViewById(R.id.toppick_groupon_mark);
        soldCountView = (TextView)this.findViewById(R.id.toppick_groupon_sold_count);
        endTimeView = (TextView)this.findViewById(R.id.toppick_groupon_end_time);
    }

    @Override
    protected void onDataChanged() {
        // When the item data is null, nothing is rebound and any running timer keeps going.
        if(itemData == null)
            return;

        data = (ToppickGrouponData) this.itemData;
        tagView.setText(data.priceTag);
        markView.setVisibility(TextUtils.isEmpty(getGrouponMark()) ? GONE : VISIBLE);
        markView.setText(getGrouponMark());
        soldCountView.setVisibility(TextUtils.isEmpty(data.soldText) ? GONE : VISIBLE);
        soldCountView.setText(data.soldText);

        if(TextUtils.isEmpty(data.notice)) { // 时间
            // endTime is in seconds. It is scaled to milliseconds so it can be compared with
            // currentTimeMillis.
            long time = data.endTime * 1000L;
            long nowTime = System.currentTimeMillis();
            // Whole days left, truncated. For example, 9.9 days gives 9, so the line shows; 10 or
            // more days hides it. A past end time gives a negative count, so the line shows.
            int dayLeft = (int) ((time - nowTime) / (60 * 60 * 24 * 1000L));
            endTimeView.setVisibility(dayLeft < 10 ? VISIBLE : GONE);

            // A zero or past end time shows the ended text immediately instead of starting a
            // timer.
            if(time <= 0 || time <= nowTime) {
                cancelTimer();
                endTimeView.setText(R.string.product_detail_groupon_end);
            } else {
                cancelTimer();
                timer = new GrouponCountDownTimer(this, time - nowTime);
                timer.start();
            }
        } else {
            cancelTimer();
            endTimeView.setVisibility(VISIBLE);
            endTimeView.setText(data.notice);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_groupon_item_view;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTimer();
    }

    private void cancelTimer() {
        if(timer != null)
            timer.cancel();
    }

    /**
     * Concatenates every mark name with no separator, and returns an empty string when the list is
     * null or empty. It is rebuilt on each of its two calls in onDataChanged.
     */
    private String getGrouponMark() {
        String name = "";
        if(data.signLists != null && !data.signLists.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for(MYProductMark item: data.signLists) {
                sb.append(item.name);
            }
            name = sb.toString();
        }
        return name;
    }
}
