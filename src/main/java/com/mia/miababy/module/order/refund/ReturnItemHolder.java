/*
 * Builds one reusable row of the refund or return progress list and fills it with one section of
 * an MYOrderStatusInfo: the header with the return id and creation time, one product with its
 * status, or the footer with the refunded amount and buttons. The tab passed to bind picks the
 * labels and which progress page a tap opens, so bind must run before any click is handled. As in
 * the after-sales list, bind hides all sections and re-enables the clickable views first because
 * the row is recycled. The cancel button opens a confirm dialog whose result flows through
 * CancelReturnConfirmListener and ReturnCancelCallback back to callback.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

public final class ReturnItemHolder implements View.OnClickListener {

	/**
	 * Tab of the last bind; onClick uses it to choose refund progress by order code or return
	 * progress by return id.
	 */
	private ProductReturnListFragment.ReturnTab tab;
    /**
     * Status of the last bind; the cancel listeners read its return_id and hand it to callback
     * after a cancel succeeds.
     */
    public MYOrderStatusInfo status;
    public Activity activity;
	public View itemView;
	private View firstLine;
	private View orderHeader;
    private TextView orderStateText;
    private TextView orderCodeLabel;
    private TextView returnIdText;
    private TextView createdText;
    private View productLayout;
    private View topDivider;
	private View orderTopDivider;
    private SimpleDraweeView productPhoto;
    private ImageView giftIcon;
    private TextView productName;
    private TextView productPrice;
    private TextView productSize;
    private TextView productStatus;
    private View bottomDivider;
    private View allLayout;

    public TextView refundPayPrice;
    private TextView refundTotal;
    private View refundPayLayout;
    public TextView paymentButton;
    private TextView cancelOrderButton;
    private View cancelPayView;
    private View itemBottom;
	private TextView groupStatusText;
    /**
     * Told by ReturnCancelCallback after a successful cancel; may be null, which that callback
     * checks.
     */
    ReturnStatusCallback callback;

    public ReturnItemHolder(Activity activity) {
        this.activity = activity;
        this.itemView = LayoutInflater.from(this.activity).inflate(R.layout.returnlist_item, null);
        this.firstLine = this.itemView.findViewById(R.id.fist);
        this.orderHeader = this.itemView.findViewById(R.id.order_header);
        this.orderStateText = (TextView) this.itemView.findViewById(R.id.orderState);
        this.orderCodeLabel = (TextView) this.itemView.findViewById(R.id.orderlist_tv_order_code_text);
        this.returnIdText = (TextView) this.itemView.findViewById(R.id.orderlist_tv_order_code);
        this.createdText = (TextView) this.itemView.findViewById(R.id.orderlist_tv_time);
        this.productLayout = this.itemView.findViewById(R.id.order_product);
        this.topDivider = this.itemView.findViewById(R.id.topLine);
		this.orderTopDivider = this.itemView.findViewById(R.id.mOrder_topLine);
        this.productPhoto = (SimpleDraweeView) this.itemView.findViewById(R.id.cart_list_item_product_photo);
        this.giftIcon = (ImageView) this.itemView.findViewById(R.id.cart_list_item_product_gifticon);
        this.productName = (TextView) this.itemView.findViewById(R.id.cart_list_item_product_name);
        this.productPrice = (TextView) this.itemView.findViewById(R.id.cart_list_item_product_price);
        this.productSize = (TextView) this.itemView.findViewById(R.id.cart_list_item_product_size);
        this.productStatus = (TextView) this.itemView.findViewById(R.id.cart_list_item_product_amount);
        this.bottomDivider = this.itemView.findViewById(R.id.bottomLine);
        this.allLayout = this.itemView.findViewById(R.id.all_layout);
        // Indents the row content 13 dp from the left, converted to pixels for the screen density.
        this.allLayout.setPadding(DensityUtil.dpToPx(13.0f), 0, 0, 0);

        this.refundPayPrice = (TextView) this.itemView.findViewById(R.id.refund_tv_payprice);
        this.refundTotal = (TextView) this.itemView.findViewById(R.id.refund_total);
        this.refundPayLayout = this.itemView.findViewById(R.id.refund_ly_payprice);
        this.paymentButton = (TextView) this.itemView.findViewById(R.id.refund_btn_payment);
        this.cancelOrderButton = (TextView) this.itemView.findViewById(R.id.refund_btn_cancel_order);
        this.cancelPayView = this.itemView.findViewById(R.id.refund_cancel_pay);
        this.itemBottom = this.itemView.findViewById(R.id.refund_item_bottom);
		this.groupStatusText = (TextView) this.itemView.findViewById(R.id.group_status);
	}

    /**
     * Shows the top separator only on the list's first row, position 0.
     */
    public final void setFirstVisibility(int position) {
        this.firstLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * sectionType 0 shows the header, 1 the product at productIndex in status.item_infos, and any
     * other value the footer; only the product section reads item_infos.
     */
    public final void bind(MYOrderStatusInfo status, int sectionType, int productIndex, ProductReturnListFragment.ReturnTab tab) {
		this.tab = tab;
        // Re-enabled because onClick disables the tapped view and the row may be reused.
        this.paymentButton.setEnabled(true);

        this.allLayout.setEnabled(true);
        this.orderHeader.setEnabled(true);
        this.status = status;
        // All sections start hidden so a recycled row drops the section it showed before.
        this.orderHeader.setVisibility(View.GONE);
        this.productLayout.setVisibility(View.GONE);
        this.itemBottom.setVisibility(View.GONE);

		switch (sectionType) {
            default:
                this.itemBottom.setVisibility(View.VISIBLE);
                // The amount area is made INVISIBLE, keeping its space, and shown again only when
                // return_money is not empty.
                this.refundPayLayout.setVisibility(View.INVISIBLE);
                this.cancelPayView.setVisibility(View.VISIBLE);
                if (this.status != null) {
                    // Only can_cancel 1 shows the cancel button, with a confirm listener built for
                    // this holder.
                    if (this.status.can_cancel == 1) {
                        this.cancelOrderButton.setVisibility(View.VISIBLE);
                        this.cancelOrderButton.setText(R.string.order_refund_process_btn_short_cancel);
                        this.cancelOrderButton.setOnClickListener(new CancelReturnClickListener(this));
                    } else {
                        this.cancelOrderButton.setVisibility(View.GONE);
                    }
                }
                // The payment button serves as a query button that opens the progress page through
                // onClick.
                this.paymentButton.setText(R.string.order_refund_salesreturn_query);
                if (!TextUtils.isEmpty(this.status.return_money)) {
                    String temPrice = NumberFormatUtils.formatString("" + this.status.return_money);
                    this.refundPayPrice.setText("¥" + temPrice);
                    this.refundPayLayout.setVisibility(View.VISIBLE);
                }
                // Only on the refund tab is the total label changed to the refund-paid text.
                if (this.tab == ProductReturnListFragment.ReturnTab.REFUND_TAB) {
                    this.refundTotal.setText(R.string.order_refund_pay_pic);
                }
                this.paymentButton.setOnClickListener(this);
                break;
            case 0: {
				this.orderHeader.setVisibility(View.VISIBLE);

                // Status 6 gets the highlighted badge colours with white text; every other status
                // uses the second colour pair.
                if (this.status.status == 6) {
                    this.orderStateText.setBackgroundResource(R.color.order_sales_return_auto_order_color);
                    this.orderStateText.setTextColor(DensityUtil.getColor(R.color.white));
                } else {
                    this.orderStateText.setBackgroundResource(R.color.order_sales_return_auto_order_color1);
                    this.orderStateText.setTextColor(DensityUtil.getColor(R.color.order_logistics_refund_static_color));
                }

				// The label before the id reads as a refund id on the refund tab and as a return
				// request number on any other tab.
				if(this.tab == ProductReturnListFragment.ReturnTab.REFUND_TAB){
					this.orderCodeLabel.setText(R.string.order_refund_refund_id);
				}else {
					this.orderCodeLabel.setText(R.string.order_refund_salesreturn_request3);
				}
                this.orderStateText.setText(this.status.status_name);
                // The code field shows the return id and the time field the creation time of the
                // return.
                this.returnIdText.setText(this.status.return_id);
                this.createdText.setText(this.status.created);
                this.orderHeader.setOnClickListener(this);
                break;
			}
			case 1: {
				this.productLayout.setVisibility(View.VISIBLE);
                MYOrderProductInfo info = status.item_infos.get(productIndex);
                ImageLoader.loadImage(info.pic, this.productPhoto);
                this.giftIcon.setVisibility(info.isGift() ? View.VISIBLE : View.GONE);
                this.productName.setText(info.name);

                if (info.hasProductSize()) {
                    this.productSize.setVisibility(View.VISIBLE);
                    this.productSize.setText(this.activity.getString(R.string.order_refund_order_size, info.size));
                    this.productName.setSingleLine(true);
                } else {
                    this.productName.setSingleLine(false);
                    this.productName.setMaxLines(2);
                    this.productSize.setVisibility(View.GONE);
                }

                // Product rows here show no price; the quantity view shows the item's own status
                // name instead.
                this.productPrice.setVisibility(View.GONE);
                this.productStatus.setText(info.status_name);

				// The group-buy name appears only when all three hold: the item is a group-buy
				// (is_groupon 1), the tab is the refund tab, and the name is not empty.
				if(info.is_groupon==1 && this.tab == ProductReturnListFragment.ReturnTab.REFUND_TAB && !TextUtils.isEmpty(info.groupon_name)){
					this.groupStatusText.setVisibility(View.VISIBLE);
					this.groupStatusText.setText(info.groupon_name);
				}else {
					this.groupStatusText.setVisibility(View.GONE);
				}
				this.bottomDivider.setVisibility(View.GONE);
                // The first product shows the top divider; each later product shows the order top
                // divider instead.
                if (productIndex == 0) {
                    this.topDivider.setVisibility(View.VISIBLE);
					this.orderTopDivider.setVisibility(View.GONE);
                } else {
                    this.topDivider.setVisibility(View.GONE);
					this.orderTopDivider.setVisibility(View.VISIBLE);
                }
                this.allLayout.setOnClickListener(this);
				break;
            }
		}
    }

    public final void setCallback(ReturnStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Header, product rows and the query button share one action: the refund tab opens refund
        // progress by order_code, the return tab opens return progress by return_id, and any other
        // tab opens nothing. The tapped view is then disabled until the next bind.
        switch (view.getId()) {
            case R.id.all_layout:
            case R.id.order_header:
            case R.id.refund_btn_payment:
                switch (tab) {
                    case REFUND_TAB:
                        ActivityNavigator.openRefundProgress(this.activity, this.status.order_code);
                        break;
                    case RETURN_TAB:
                        ActivityNavigator.openReturnProgress(this.activity, this.status.return_id);
                        break;
                    default:
                        break;
                }
                view.setEnabled(false);
                break;
            default:
                break;
        }
    }
}
