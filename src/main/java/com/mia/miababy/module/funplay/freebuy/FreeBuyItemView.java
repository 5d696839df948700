/*
 * Shows one free-buy round as a list row: title, image, market price, sold count, and either a
 * live countdown or up to two winners once the round has ended and been drawn. setData binds the
 * round and calls updateState, which chooses between the winner block and the countdown. The
 * FreeBuyCountDownTimer it starts writes into remainTimeView and calls updateState again when the
 * time runs out. The closed flag, set by close, keeps the row out of the winner state and hides
 * its sold count.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.DateTimeUtils;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;

public class FreeBuyItemView extends LinearLayout implements View.OnClickListener {
    private View topView;
    private TextView titleView;
    private SimpleDraweeView imageView;
    private TextView marketPriceView;
    private TextView soldCountView;
    /**
     * Package-visible so that FreeBuyCountDownTimer can write the countdown text into it.
     */
    TextView remainTimeView;

    private View winnerView;
    private SocialView winner0NicknameView;
    private SocialView winner1NicknameView;

    /**
     * Set by close and never cleared here. Once true, updateState never shows winners and setData
     * hides the sold count.
     */
    private boolean closed;

    public FreeBuyItemView(Context context) {
        this(context, null);
    }

    public FreeBuyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        View.inflate(context, R.layout.free_buy_item, this);
        this.topView = this.findViewById(R.id.top);
        this.titleView = (TextView) this.findViewById(R.id.free_buy_title);
        this.imageView = (SimpleDraweeView) this.findViewById(R.id.free_buy_image);
        this.marketPriceView = (TextView) this.findViewById(R.id.free_buy_market_price);
        this.soldCountView = (TextView) this.findViewById(R.id.free_buy_sold_count);
        this.remainTimeView = (TextView) this.findViewById(R.id.free_buy_remain_time);
        this.winnerView = this.findViewById(R.id.free_buy_winner);
        this.winner0NicknameView = (SocialView) this.findViewById(R.id.free_buy_winner_nickname0);
        this.winner1NicknameView = (SocialView) this.findViewById(R.id.free_buy_winner_nickname1);

        this.imageView.setOnClickListener(this);
    }

    /**
     * Package-visible so that FreeBuyCountDownTimer can check whether the round has started or
     * ended. It is null until setData runs, so updateState must not be called before setData.
     */
    MYFreeBuy freeBuy;

    final void updateState() {
        // Winners show only when the round is ended, already drawn and the row is not closed. An
        // ended but undrawn round falls through to the countdown branch.
        boolean isCurrentEnded = this.freeBuy.isEnded() && this.freeBuy.isOpened() && !this.closed;

        this.winnerView.setVisibility(isCurrentEnded ? VISIBLE : GONE);
        this.remainTimeView.setVisibility(isCurrentEnded ? GONE : VISIBLE);
        if(isCurrentEnded) {
            MYFreeBuy.Winner winner0 = this.freeBuy.getFirstWinner();
            MYFreeBuy.Winner winner1 = this.freeBuy.getSecondWinner();

            String name0 = winner0 != null ? winner0.username : null;
            String name1 = winner1 != null ? winner1.username : null;

            String winner0UserId = winner0 != null ? winner0.userid : null;
            String winner1UserId = winner1 != null ? winner1.userid : null;

            this.winner0NicknameView.setText(name0);
            this.winner1NicknameView.setText(name1);

            // The span covers the whole nickname, or zero characters when that winner is missing.
            this.winner0NicknameView.setPinkNickNameSpan(0, name0 == null ? 0 : name0.length(), winner0UserId, name0);
            this.winner1NicknameView.setPinkNickNameSpan(0, name1 == null ? 0 : name1.length(), winner1UserId, name1);

            this.winner0NicknameView.setBackgroundResource(0);
            this.winner1NicknameView.setBackgroundResource(0);

            this.winner0NicknameView.setVisibility(winner0 == null ? GONE : VISIBLE);
            this.winner1NicknameView.setVisibility(winner1 == null ? GONE : VISIBLE);
        } else {
            // Cancelling first keeps a reused row from running two timers into the same text view.
            this.cancelTimer();
            long milliseconds = DateTimeUtils.parseTimestamp(this.freeBuy.isStart() ? this.freeBuy.end_time : this.freeBuy.start_time);
            // The target is start_time before the round starts and end_time after it. For example,
            // a target 90 000 ms ahead gives a 90-second countdown.
            long timeCha = milliseconds - System.currentTimeMillis();
            this.countDownTimer = new FreeBuyCountDownTimer(this, timeCha);
            this.countDownTimer.start();
        }
    }

    /**
     * Each row holds one timer, replaced each time updateState takes the countdown branch.
     */
    private FreeBuyCountDownTimer countDownTimer;

    public final void close() {
        this.closed = true;
    }

    public final void setTopVisible(boolean visible) {
        this.topView.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void cancelTimer() {
        if(this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.free_buy_image:
                if(this.freeBuy != null) {
                    ArrayList<MYImage> images = new ArrayList<MYImage>();
                    images.add(new MYImage(this.freeBuy.big_img, this.freeBuy.small_img));
                    // getContext is cast to Activity, so the row must be inflated with an Activity
                    // context.
                    ActivityNavigator.openImagePreview((Activity) getContext(), images, 0, ImagePreviewActivity.PreviewType.ProductRateImage);
                }
                break;
        }
    }

    public void setData(MYFreeBuy freeBuy) {
        this.freeBuy = freeBuy;
        this.titleView.setText(this.freeBuy.title);
        ImageLoader.loadImage(this.freeBuy.small_img, this.imageView);
        String marketPriceText = ResourceUtils.getString(R.string.free_buy_market_price, NumberFormatUtils.format(this.freeBuy.marketPrice));
        this.marketPriceView.setText(marketPriceText);

        String soldCountText = ResourceUtils.getString(R.string.free_buy_sold_count, this.freeBuy.soldCount);
        this.soldCountView.setText(soldCountText);
        // The sold count uses INVISIBLE rather than GONE, so it keeps its space and the row layout
        // stays the same whether or not it shows.
        this.soldCountView.setVisibility(this.freeBuy.isEnded() && !closed ? VISIBLE : INVISIBLE);

        this.updateState();
    }
}
