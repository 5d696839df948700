/*
 * Lists an order's number with a copy button, plus six lines for creation, cancellation, payment,
 * pay mode, delivery and finish. setData keeps the data and prefixes the order number with a
 * localized label. Each of the six lines is hidden when its value is null or empty, and otherwise
 * gets its value formatted into its own string resource. Tapping the copy button puts the stored
 * order code on the clipboard, shows a toast and logs an analytics event. Before any setData, the
 * tap does nothing.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.utils.ClipboardUtils;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.order.detail.model.OrderDetailTimeData;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class OrderDetailTimeItemView extends FrameLayout implements View.OnClickListener {
    /**
     * Held for the copy click. Only non-null data replaces it, so a null setData keeps the
     * previous order.
     */
    private OrderDetailTimeData data;
    private TextView orderNumber;
    private TextView copyNumber;
    private TextView createTime;
    private TextView cancelTime;
    private TextView payTime;
    private TextView payMode;
    private TextView deliverTime;
    private TextView finishTime;
	
	public OrderDetailTimeItemView(Context context) {
		this(context, null);
	}

	public OrderDetailTimeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.order_detail_time_item_view, this);
		
		this.orderNumber = (TextView) this.findViewById(R.id.order_number);
		this.copyNumber = (TextView) this.findViewById(R.id.copy_order_number);
		this.createTime = (TextView) this.findViewById(R.id.order_create_time);
		this.cancelTime = (TextView) this.findViewById(R.id.order_cancel_time);
		this.payTime = (TextView) this.findViewById(R.id.order_pay_time);
		this.payMode = (TextView) this.findViewById(R.id.order_pay_mode);
		this.deliverTime = (TextView) this.findViewById(R.id.order_deliver_time);
		this.finishTime = (TextView) this.findViewById(R.id.order_finish_time);
		
		// Only the copy button listens; taps on the order number text itself do nothing.
		this.copyNumber.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if(this.data != null){
			// Copies the raw orderCode, without the label prefix shown in orderNumber.
			ClipboardUtils.copy(this.data.orderCode);
			AppUtils.showToastRes(R.string.order_detail_copy_success);
			EventTracker.onEventCopyClick();
		}
	}

    public void setData(OrderDetailTimeData data) {
        if (data != null) {
            this.data = data;
            // Plain concatenation: the label is followed directly by the code, and no separator is
            // added here.
            this.orderNumber.setText(ResourceUtils.getString(R.string.order_list_order_code_text) + data.orderCode);
            // Each line follows the same pattern. It is GONE when its value is null or empty, so
            // it takes no space; otherwise it is VISIBLE with the value placed into that line's
            // format string. The text is set in both cases.
            this.createTime.setVisibility(TextUtils.isEmpty(data.createTime) ? View.GONE : View.VISIBLE);
            this.createTime.setText(ResourceUtils.getString(R.string.order_detail_ordertime, data.createTime));

            this.cancelTime.setVisibility(TextUtils.isEmpty(data.cancelTime) ? View.GONE : View.VISIBLE);
            this.cancelTime.setText(ResourceUtils.getString(R.string.order_detail_cancel_time, data.cancelTime));

            this.payTime.setVisibility(TextUtils.isEmpty(data.payTime) ? View.GONE : View.VISIBLE);
            this.payTime.setText(ResourceUtils.getString(R.string.order_detail_pay_time, data.payTime));

            // payMode holds a payment method, not a time, but it is shown or hidden by the same
            // empty check.
            this.payMode.setVisibility(TextUtils.isEmpty(data.payMode) ? View.GONE : View.VISIBLE);
            this.payMode.setText(ResourceUtils.getString(R.string.order_detail_pay_mode, data.payMode));

            this.deliverTime.setVisibility(TextUtils.isEmpty(data.deliverTime) ? View.GONE : View.VISIBLE);
            this.deliverTime.setText(ResourceUtils.getString(R.string.order_detail_deliver_time, data.deliverTime));

            this.finishTime.setVisibility(TextUtils.isEmpty(data.finishTime) ? View.GONE : View.VISIBLE);
            this.finishTime.setText(ResourceUtils.getString(R.string.order_detail_finish_time, data.finishTime));
        }
	}
}
