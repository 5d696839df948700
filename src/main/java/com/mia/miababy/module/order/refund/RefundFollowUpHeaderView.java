/*
 * A header view that inflates the refund follow-up layout once and keeps its five text views. On
 * setData it writes each refund field after its label string; no text is filled in until setData
 * is called.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.RefundInfo;
import com.mia.miababy.utils.NumberFormatUtils;

public final class RefundFollowUpHeaderView extends FrameLayout {
    /**
     * Holds the last info passed to setData; nothing else here reads it.
     */
    private RefundInfo info;

    private TextView statusView;
    private TextView moneyView;
    private TextView refundIdView;
    private TextView orderIdView;
    private TextView timeView;

    public RefundFollowUpHeaderView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.refund_follow_up_header, this);

        statusView = (TextView) findViewById(R.id.refund_static);
        moneyView = (TextView) findViewById(R.id.refund_money);
        refundIdView = (TextView) findViewById(R.id.refund_id);
        orderIdView = (TextView) findViewById(R.id.order_id);
        timeView = (TextView) findViewById(R.id.refund_time);
    }

    /**
     * info must not be null, since every line below dereferences it. Each row is its label
     * resource followed directly by the raw value; for example, the refund id row is the refund-id
     * label plus refund_order. A null field renders as the text null, through Java string
     * concatenation.
     */
    public final void setData(RefundInfo info) {
        this.info = info;

        statusView.setText(getResources().getString(R.string.order_refund_refund_static) + this.info.status);
        // Example: the money label, then "¥", then the amount formatted by NumberFormatUtils.format.
        moneyView.setText(getResources().getString(R.string.order_refund_refund_money) + "¥" + NumberFormatUtils.format(this.info.money));
        refundIdView.setText(getResources().getString(R.string.order_refund_refund_id) + this.info.refund_order);
        orderIdView.setText(getResources().getString(R.string.order_refund_order_id) + this.info.original_order);
        timeView.setText(getResources().getString(R.string.order_refund_refund_time) + this.info.application_time);
    }
}
