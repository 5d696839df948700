/*
 * Builds one cart row for a newer-activity item: a shared product header, an activity info area
 * with an optional countdown, a link to a replacement url, and the sale price. The constructor
 * reports the holder to NewerActivityCallback before it wires the countdown end listener. bind
 * must run before any click, because onClick reads cartRow. When the countdown ends, the holder
 * posts a CartRefreshEvent on the default EventBus and stops the countdown. stopCountdown can also
 * be called from outside.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.module.secondkill.customview.OnCountdownFinishListener;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.CartRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public final class NewerActivityHolder implements View.OnClickListener, OnCountdownFinishListener {
    private Context context;

    private NewerActivityCallback callback;

    private View itemView;
    private CartItemViewHolder productHolder;

    private CountdownView countdownView;
    private TextView countdownTips;

    private TextView activityUrlView;

    private RelativeLayout activityInfoLayout;
    private TextView priceView;

    private MYCartRow cartRow;

    public NewerActivityHolder(Context context, NewerActivityCallback callback) {
        this.context = context;
        this.callback = callback;
        this.itemView = LayoutInflater.from(context).inflate(R.layout.cart_list_newer_activity_product_item, null);

        productHolder = new CartItemViewHolder(this.itemView, context);

        countdownView = (CountdownView) itemView.findViewById(R.id.countdown_view);
        countdownTips = (TextView) itemView.findViewById(R.id.countdowntips);

        activityUrlView = (TextView) itemView.findViewById(R.id.activity_url_textView);
        activityUrlView.setOnClickListener(this);

        activityInfoLayout = (RelativeLayout) itemView.findViewById(R.id.activity_info_layout);
        priceView = (TextView) itemView.findViewById(R.id.cart_list_item_product_price);

        // Runs mid-constructor, so the receiver gets the holder before the countdown end listener
        // is registered.
        callback.onItemCreated(this);

        countdownView.setOnCountdownEndListener(this);
    }

    public final void stopCountdown() {
        if (countdownView != null) {
            countdownView.stop();
        }
    }

    public final void bind(MYCartRow cartRow) {
        this.cartRow = cartRow;
        productHolder.bindData(cartRow);

        // Status 1 or 3 shows the info area and status 2 hides it. Any other value keeps the
        // visibility from the previous bind.
        if (cartRow.free_status == 1 || cartRow.free_status == 3) {
            activityInfoLayout.setVisibility(View.VISIBLE);
            // Only cart_item_type 3 touches the countdown; other types leave the countdown view as
            // the last bind set it.
            if (cartRow.cart_item_type == 3) {
                // endCountDownTime is measured on the elapsedRealtime clock. Example: end 125000
                // and now 120000 give 5000 ms, so start(5000). A result of 0 or less hides the
                // view without changing the tips text.
                long remain = cartRow.endCountDownTime - SystemClock.elapsedRealtime();
                if (remain > 0) {
                    countdownTips.setText(R.string.shopping_cart_newer_activity_countdown_label);
                    countdownView.setVisibility(View.VISIBLE);
                    countdownView.start(remain);
                } else {
                    countdownView.setVisibility(View.GONE);
                }
            }
        } else if (cartRow.free_status == 2) {
            activityInfoLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cartRow.free_replace_url)) {
            activityUrlView.setVisibility(View.VISIBLE);
        } else {
            activityUrlView.setVisibility(View.GONE);
        }

        // 现价
        String currentPrice = "\u00A5" + NumberFormatUtils.format(cartRow.item_sale_price);
        priceView.setText(currentPrice);
    }

    public final void bindListener(CartActionCallback listener) {
        productHolder.setListener(listener);
    }

    public final View getView() {
        return this.itemView;
    }

    @Override
    public final void onCountdownFinish() {
        // The refresh event is posted before the countdown is stopped.
        EventBus.getDefault().post(new CartRefreshEvent());
        stopCountdown();
    }

    @Override
    public final void onClick(View view) {
        // Only activityUrlView uses this listener. The url is checked again here because the row
        // may have been rebound since it was shown.
        switch (view.getId()) {
            case R.id.activity_url_textView:
                if (!TextUtils.isEmpty(cartRow.free_replace_url)) {
                    ActivityNavigator.openUrlOrScheme(context, cartRow.free_replace_url);
                }
                break;
        }
    }
}
