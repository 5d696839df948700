/*
 * Row that shows one order's number, sender text and product count on the pay screens. The
 * constructor inflates the layout into this view and makes the whole row open the order detail
 * through SubOrderClickListener. bindDeliveryInfo then fills the views and stores the info that
 * listener reads, and setBottomLineWidth indents the divider.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderDeliveryInfo;

public final class SubOrderInfoView extends RelativeLayout {
    private TextView orderNumberView;
    private View bottomLineView;
    private TextView productCountView;
    Context context;
    MYPayActivity.PayType payType;
    MYOrderDeliveryInfo deliveryInfo;
    private TextView senderView;

    public SubOrderInfoView(Context context, MYPayActivity.PayType payType) {
        super(context);
        this.context = context;
        this.payType = payType;
        View v = LayoutInflater.from(this.context).inflate(R.layout.suborder_info, this);
        this.orderNumberView = ((TextView) v.findViewById(R.id.sub_order_number_textView));
        this.senderView = ((TextView) v.findViewById(R.id.sender_textView));
        this.bottomLineView = v.findViewById(R.id.bottom_line);
        this.productCountView = ((TextView) v.findViewById(R.id.order_product_number_textView));
        v.setOnClickListener(new SubOrderClickListener(this));
    }

    public final void bindDeliveryInfo(MYOrderDeliveryInfo deliveryInfo, boolean isSubOrder) {
        // Null info leaves the views and the stored info as they were.
        if (deliveryInfo != null) {
            this.deliveryInfo = deliveryInfo;

            String supervisorOrder = this.context.getString(R.string.shopping_pay_supervisor_order_number);
            // isSubOrder picks the format string, which then receives the order code; a main order
            // uses the supervisor text.
            String subOrder = isSubOrder ? this.context.getString(R.string.shopping_pay_sub_order_number) : supervisorOrder;

            this.orderNumberView.setText(String.format(subOrder, deliveryInfo.order_code));

            // Empty delivery text hides the sender line; non-empty text is set without changing
            // the line's visibility.
            if (TextUtils.isEmpty(deliveryInfo.delivery_info)) {
                this.senderView.setVisibility(View.GONE);
            } else {
                this.senderView.setText(deliveryInfo.delivery_info);
            }

            // The count line shows only for a positive count; for example, item_count 3 fills the
            // product-number format with 3.
            if (deliveryInfo.item_count > 0) {
                this.productCountView.setVisibility(View.VISIBLE);
                this.productCountView.setText(String.format(this.context.getString(R.string.shopping_pay_sub_order_product_num), deliveryInfo.item_count));
            } else {
                this.productCountView.setVisibility(View.GONE);
            }
        }
    }

    public final void setBottomLineWidth(int width) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.bottomLineView.getLayoutParams();
        // The width becomes the line's left margin, so larger values start the divider further
        // right.
        params.leftMargin = width;
        this.bottomLineView.setLayoutParams(params);
    }
}
