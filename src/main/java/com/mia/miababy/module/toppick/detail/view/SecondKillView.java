/*
 * Shows one flash-sale product entry whose texts, sale progress and countdown follow the bound
 * SecondKillItem. onDataChanged copies the item's sale info into the view, switches between the
 * started and not-started states, and replaces any running SecondKillCountDownTimer with one sized
 * to the remaining seconds. The timer reads countdownView and secondKillInfo directly, so both
 * stay package-visible. Tapping opens the flash-sale list for the promotion, and detaching from
 * the window stops the timer.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSecondKillInfo;
import com.mia.miababy.model.SecondKillSalePercentInfo;
import com.mia.miababy.module.secondkill.customview.TextProgressBar;
import com.mia.miababy.module.toppick.detail.blocks.SecondKillItem;
import com.mia.miababy.utils.ActivityNavigator;

/**
 * 秒杀商品项，带倒计时
 */
public final class SecondKillView extends ToppickProductItemBaseView implements View.OnClickListener {

    private TextView descText;
    private View progressLayout;
    private TextProgressBar progressBar;
    private TextView progressText;
    private TextView tipText;
    TextView countdownView;
    MYSecondKillInfo secondKillInfo;
    private String trackTitle;
    private SecondKillCountDownTimer timer;

    public SecondKillView(Context context) {
        super(context);
        this.descText = (TextView) this.findViewById(R.id.toppick_second_kill_desc);
        this.progressLayout = this.findViewById(R.id.toppick_second_kill_progressbar_layout);
        this.progressBar = (TextProgressBar) this.findViewById(R.id.toppick_second_kill_progressbar);
        this.progressText = (TextView) this.findViewById(R.id.toppick_second_kill_progressbar_text);
        this.tipText = (TextView) this.findViewById(R.id.toppick_second_kill_tip);
        this.countdownView = (TextView) this.findViewById(R.id.toppick_second_kill_countdown_view);
        this.setOnClickListener(this);
    }

    /**
     * Stops the current timer if there is one; the field keeps the cancelled timer until the next
     * bind replaces it.
     */
    private void cancelTimer() {
        if(this.timer != null) {
            this.timer.cancel();
        }
    }

    @Override
    protected void onDataChanged() {
        if(this.itemData == null) {
            return;
        }
        this.secondKillInfo = ((SecondKillItem) this.itemData).secondKillInfo;
        this.trackTitle = ((SecondKillItem) this.itemData).desc;

        int descRes = this.secondKillInfo.isStart() ? R.string.toppick_second_kill_ing : R.string.toppick_second_kill_not_begin;
        this.descText.setText(descRes);

        // Sale progress shows only once the sale has started, and the tip text shows only before
        // it starts, so exactly one of the two is visible.
        this.progressLayout.setVisibility(this.secondKillInfo.isStart() ? View.VISIBLE : View.GONE);
        if(this.secondKillInfo.sale_percent_bar != null) {
            SecondKillSalePercentInfo saleInfo = this.secondKillInfo.sale_percent_bar;
            // Converts the fraction to a whole percent, e.g. 0.35 becomes 35, and the cast
            // truncates. With no bar info, the bar keeps what a previous bind set.
            int percent = (int) (saleInfo.salePercent * 100);
            this.progressBar.setProgress(percent);
            this.progressText.setText(saleInfo.progressText);
        }

        this.tipText.setVisibility(this.secondKillInfo.isStart() ? View.GONE : View.VISIBLE);
        this.tipText.setText(this.secondKillInfo.remaining_title);

        // Cancelling in both branches keeps at most one timer per view writing to countdownView. A
        // zero or negative remainder shows the end text at once, with no timer.
        long delayRun = secondKillInfo.remaining_second * 1000;
        if(delayRun <= 0) {
            this.cancelTimer();
            this.countdownView.setText(R.string.toppick_second_kill_end);
        }else {
            this.cancelTimer();
            this.timer = new SecondKillCountDownTimer(this, delayRun);
            this.timer.start();
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.toppick_second_kill_item_view;
    }

    @Override
    public void onClick(View v) {
        // Before any data is bound there is no promotion to open, so the tap is ignored.
        if(this.secondKillInfo != null) {
            ActivityNavigator.openSecondKillList(this.getContext(), this.secondKillInfo.promotion_id, this.trackTitle);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.cancelTimer();
    }

}
