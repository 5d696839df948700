/*
 * Builds one reusable row of the after-sales order list and fills it with one section of an
 * MYOrder: the order header, one product, or the footer with the paid price. The adapter creates a
 * holder for each new row view, then on every getView calls setCallback, bind and
 * setFirstVisibility in that order. Because rows are recycled, bind first hides all three sections
 * and re-enables the clickable views before showing the one it needs. Taps on the header or a
 * product open the order detail, while the product's return button is handled by
 * ReturnButtonListener, which reads this holder's activity and callback.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

/***
 *   售后 订单列表的 item
 */ 
public final class AutoRefundItemHolder implements View.OnClickListener{
    /**
     * Order from the last bind; onClick reads its order_code to open the detail page.
     */
    public MYOrder order;
    public Activity activity;
	public View itemView;

	private View firstLine;
	private View orderHeader;
    private TextView orderStateText;
    private TextView orderCodeLabel;
    private TextView orderCodeText;
    private TextView orderTimeText;
    private View productLayout;
    private View topDivider;
	private View orderTopDivider;
    private SimpleDraweeView productPhoto;
    private ImageView giftIcon;
    private TextView productName;
    private TextView productPrice;
    private TextView productSize;
    private TextView productAmount;
    private TextView returnButton;
    private View bottomDivider;
    private View allLayout;

    public TextView payPriceText;
    public TextView paymentButton;
    private TextView cancelOrderButton;
    private View cancelPayView;
    private View itemBottom;
    /**
     * Set by the adapter before each bind; ReturnButtonListener calls it when a product with
     * return_status 2 is tapped.
     */
    ReturnRequestCallback callback;

    public AutoRefundItemHolder(Activity activity) {
        this.activity = activity;
        this.itemView = LayoutInflater.from(this.activity).inflate(R.layout.autolist_item, null);
        this.firstLine = this.itemView.findViewById(R.id.fist);
        this.orderHeader = this.itemView.findViewById(R.id.order_header);
        this.orderStateText = (TextView) this.itemView.findViewById(R.id.orderState);
        this.orderCodeLabel = (TextView) this.itemView.findViewById(R.id.orderlist_tv_order_code_text);
        this.orderCodeText = (TextView) this.itemView.findViewById(R.id.orderlist_tv_order_code);
        this.orderTimeText = (TextView) this.itemView.findViewById(R.id.orderlist_tv_time);
        this.productLayout = this.itemView.findViewById(R.id.order_product);
        this.topDivider = this.itemView.findViewById(R.id.topLine);
		this.orderTopDivider = this.itemView.findViewById(R.id.mOrder_topLine);
        this.productPhoto = (SimpleDraweeView) this.itemView.findViewById(R.id.cart_list_item_product_photo);
        this.giftIcon = (ImageView) this.itemView.findViewById(R.id.cart_list_item_product_gifticon);
        this.productName = (TextView) this.itemView.findViewById(R.id.cart_list_item_product_name);
        this.productPrice = (TextView) this.itemView.findViewById(R.id.cart_list_item_product_price);
        this.productSize = (TextView) this.itemView.findViewById(R.id.cart_list_item_product_size);
        this.productAmount = (TextView) this.itemView.findViewById(R.id.cart_list_item_product_amount);
        this.returnButton = (TextView) this.itemView.findViewById(R.id.cart_list_item_product_return_btn);
        this.bottomDivider = this.itemView.findViewById(R.id.bottomLine);
        this.allLayout = this.itemView.findViewById(R.id.all_layout);
        // Indents the row content 13 dp from the left, converted to pixels for the screen density.
        this.allLayout.setPadding(DensityUtil.dpToPx(13.0f), 0, 0, 0);

        this.payPriceText = (TextView) this.itemView.findViewById(R.id.auto_refund_list_tv_payprice);
        this.paymentButton = (TextView) this.itemView.findViewById(R.id.auto_refund_btn_payment);
        this.cancelOrderButton = (TextView) this.itemView.findViewById(R.id.auto_refund_btn_cancel_order);
        this.cancelPayView = this.itemView.findViewById(R.id.auto_refund_cancel_pay);
        this.itemBottom = this.itemView.findViewById(R.id.auto_refund_item_bottom);
	}

    /**
     * Shows the top separator line only on the list's very first row (position 0), not on the
     * first row of each order.
     */
    public final void setFirstVisibility(int position) {
        this.firstLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * sectionType 0 shows the header, 1 the product at productIndex, and any other value the
     * footer. productIndex must be a valid index into order.itemInfos for every section type,
     * since the lookup below runs before the switch.
     */
    public final void bind(MYOrder order, int sectionType, int productIndex) {
        // Re-enabled here because onClick disables the tapped view and the holder may be reused
        // for another row.
        this.paymentButton.setEnabled(true);
        MYOrderProductInfo info = order.itemInfos.get(productIndex);

        this.allLayout.setEnabled(true);
        this.orderHeader.setEnabled(true);
        this.order = order;
        // All sections start hidden so a recycled row does not keep the section it showed before.
        this.orderHeader.setVisibility(View.GONE);
        this.productLayout.setVisibility(View.GONE);
        this.itemBottom.setVisibility(View.GONE);
        switch (sectionType) {
        // Footer: shows the amount paid and, unless the order is flagged show_return, the payment
        // button.
        default:
            this.itemBottom.setVisibility(View.VISIBLE);
            this.cancelPayView.setVisibility(View.VISIBLE);
            this.cancelOrderButton.setVisibility(View.GONE);
            if (this.order.show_return) {
                this.paymentButton.setVisibility(View.GONE);
            } else {
                this.paymentButton.setVisibility(View.VISIBLE);
            }
            // Concatenating with an empty string turns pay_price into text before formatting; the
            // result is then prefixed with the yuan sign.
            String temPrice = NumberFormatUtils.formatString("" + order.pay_price);
            this.payPriceText.setText("¥" + temPrice);
            this.cancelOrderButton.setOnClickListener(this);
            break;
        case 0: {
            this.orderHeader.setVisibility(View.VISIBLE);

            // Status 6 gets the highlighted badge colours with white text; every other status uses
            // the second colour pair.
            if (this.order.status == 6) {
                this.orderStateText.setBackgroundResource(R.color.order_sales_return_auto_order_color);
                this.orderStateText.setTextColor(DensityUtil.getColor(R.color.white));
            } else {
                this.orderStateText.setBackgroundResource(R.color.order_sales_return_auto_order_color1);
                this.orderStateText.setTextColor(DensityUtil.getColor(R.color.order_logistics_refund_static_color));
            }
            this.orderCodeLabel.setText(R.string.order_list_order_code_text);
            this.orderStateText.setText(order.status_name);

            this.orderCodeText.setText(order.order_code);
            this.orderTimeText.setText(order.order_time);
            this.orderHeader.setOnClickListener(this);
            break;
        }
        case 1: {
            this.productLayout.setVisibility(View.VISIBLE);
            info = order.itemInfos.get(productIndex);
            ImageLoader.loadImage(info.pic, this.productPhoto);
            // Gift products show the gift icon and, further down, a price of 0 whatever their
            // sale_price.
            this.giftIcon.setVisibility(info.isGift() ? View.VISIBLE : View.GONE);
            this.productName.setText(info.name);

            // With a size line the name is kept to one line; without it the name may use two lines
            // and the size view is hidden.
            if (info.hasProductSize()) {
                this.productSize.setVisibility(View.VISIBLE);
                this.productSize.setText(this.activity.getString(R.string.order_refund_order_size, info.size));
                this.productName.setSingleLine(true);
            } else {
                this.productName.setSingleLine(false);
                this.productName.setMaxLines(2);
                this.productSize.setVisibility(View.GONE);
            }

            String rmb = this.activity.getString(R.string.rmb_flag);
            if (info.isGift()) {
                this.productPrice.setText(rmb + "0");
            } else {
                this.productPrice.setText(rmb + NumberFormatUtils.formatString(info.sale_price));
            }
            this.productAmount.setText("X " + info.quantity);

            // return_status 1 offers a return request and 2 offers follow-up on a refund; any
            // other value hides the button. ReturnButtonListener branches on the same two values.
            if (info.return_status == 1) {
                this.returnButton.setVisibility(View.VISIBLE);
                this.returnButton.setText(R.string.order_refund_request_back_goods);
            } else if (info.return_status == 2) {
                this.returnButton.setVisibility(View.VISIBLE);
                this.returnButton.setText(R.string.order_refund_refund_follow_up);
            } else {
                this.returnButton.setVisibility(View.GONE);
            }
            // A new listener is made on every bind so it carries this row's product, not one from
            // an earlier binding.
            this.returnButton.setOnClickListener(new ReturnButtonListener(this, info));

            this.bottomDivider.setVisibility(View.GONE);
            // The first product of an order shows the top divider; each later product shows the
            // order top divider instead.
            if (productIndex == 0) {
                this.topDivider.setVisibility(View.VISIBLE);
				this.orderTopDivider.setVisibility(View.GONE);
            } else {
                this.topDivider.setVisibility(View.GONE);
				this.orderTopDivider.setVisibility(View.VISIBLE);
            }
            this.allLayout.setOnClickListener(this);
        }
        }
    }

    public final void setCallback(ReturnRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_layout:
            case R.id.order_header:
                ActivityNavigator.openOrderDetail(this.activity, this.order.order_code);
                view.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
