/*
 * Shows one refund record as a list row. The constructor inflates the row, finds the header,
 * product and order-code views and makes the root clickable. setData binds the status, refund
 * order code, application date, product name and virtual code. Tapping the row opens the detail
 * screen of the original order, not of the refund.
 */
package com.mia.miababy.module.virtualservice.refund;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ServiceOrderRefundInfo;
import com.mia.miababy.utils.ActivityNavigator;

public final class RefundListItemView extends FrameLayout implements View.OnClickListener {
    private View headerView;
    private TextView statusView;
    private TextView orderCodeView;
    private TextView timeView;

    private View contentView;
    private TextView productNameView;
    private TextView productNumberView;
    private TextView orderCodeTextView;

    private View bottomView;

    private ServiceOrderRefundInfo refundInfo;
    private View rootView;

    public RefundListItemView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_service_order_refund_list, this);

        headerView = findViewById(R.id.order_header);
        statusView = (TextView) findViewById(R.id.orderState);
        orderCodeView = (TextView) findViewById(R.id.orderlist_tv_order_code);
        timeView = (TextView) findViewById(R.id.orderlist_tv_time);

        productNameView = (TextView) findViewById(R.id.service_order_product_name);
        productNumberView = (TextView) findViewById(R.id.service_order_product_number);

        bottomView = findViewById(R.id.orderlist_item_bottom);
        contentView = findViewById(R.id.service_order_product_content);

        orderCodeTextView = (TextView) findViewById(R.id.orderlist_tv_order_code_text);
        rootView = findViewById(R.id.service_order_refund_list_item_root);
        rootView.setOnClickListener(this);

    }

    /**
     * Reads refundInfo, so a click must come after setData.
     */
    @Override
    public final void onClick(View v) {
        ActivityNavigator.openServiceOrderDetail(getContext(), refundInfo.original_order);
    }

    public final void setData(ServiceOrderRefundInfo refundInfo) {
        this.refundInfo = refundInfo;
        // If the order-code label is absent from the inflated layout, binding is skipped.
        // refundInfo is already stored, so the click still works.
        if (orderCodeTextView == null)return;

        statusView.setText(this.refundInfo.status_name);
        orderCodeTextView.setText(ResourceUtils.getString(R.string.order_list_service_order_return_code2));
        orderCodeView.setText(this.refundInfo.refund_order);

        // For a value "A B" the view shows "A". When the time is null or empty the view keeps
        // whatever text it already had.
        String time = this.refundInfo.application_time;
        if (!TextUtils.isEmpty(time)) {
            // show only the date part of the application time
            String[] timeStr = time.split(" ");
            timeView.setText(timeStr[0]);
        }

        productNameView.setText(this.refundInfo.name);
        productNumberView.setText(this.refundInfo.virtual_code);

    }

}
