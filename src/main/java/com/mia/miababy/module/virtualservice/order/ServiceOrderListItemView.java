/*
 * Renders one service order row and routes taps on it. bind copies the order's status, code, time,
 * first product, virtual code and price into the views, and shows the cancel and pay buttons as
 * the order allows. For a payable order it runs a countdown on the pay button inside a two-hour
 * window from the order time, and the button calls onTick and onFinish to update its label. Header
 * and product taps open the order detail, while cancel and pay report to the listener passed to
 * setItemChangeListener.
 */
package com.mia.miababy.module.virtualservice.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYOrderDeliveryInfo;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.module.order.list.OrderListPayButton;
import com.mia.miababy.module.order.list.RemainTimeCallback;
import com.mia.miababy.module.shopping.pay.MYPayActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.DateTimeUtils;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;

public final class ServiceOrderListItemView extends FrameLayout implements View.OnClickListener, RemainTimeCallback{

	/**
	 * May be null: a cancel tap then does nothing, and a pay tap still opens the payment screen
	 * without notifying anyone.
	 */
	private ServiceOrderItemActionListener itemChangeListener;

	private TextView statusView;
	private TextView orderCodeView; //订单号
	private TextView timeView;

	private TextView productNameView;
	private TextView productNumberView;

	private TextView payPriceView; //支付的价格

	private View headerView;

	private View productNumberLayout;

	private OrderListPayButton payButton; //倒计时区域（支付剩余时间）
	private View productContentView;
	private View cancelButton;
	private View firstView;

	private ServiceOrderInfo orderInfo;

	public ServiceOrderListItemView(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.service_order_list_item, this);
		headerView = this.findViewById(R.id.order_header);
		statusView = (TextView) this.findViewById(R.id.orderState);

		orderCodeView = (TextView) this.findViewById(R.id.orderlist_tv_order_code);
		timeView = (TextView) this.findViewById(R.id.orderlist_tv_time);

		productNameView = (TextView) this.findViewById(R.id.service_order_product_name);
		productNumberView = (TextView) this.findViewById(R.id.service_order_product_number);

		payPriceView = (TextView) this.findViewById(R.id.orderlist_tv_payprice);
		cancelButton = this.findViewById(R.id.btn_cancel_order);
		payButton = (OrderListPayButton) this.findViewById(R.id.orderlist_btn_payment);
		// While a countdown runs, the pay button calls back onTick and onFinish on this view.
		payButton.setOnCountDownListener(this);

		productContentView = this.findViewById(R.id.service_order_product_content);
		productNumberLayout = this.findViewById(R.id.service_order_product_number_layout);

		firstView = this.findViewById(R.id.fist);

		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		productContentView.setOnClickListener(this);
		headerView.setOnClickListener(this);
	}

	private void setEnableColor(boolean enable){
		payButton.setEnabled(enable);
		payButton.setTextColor(enable ? DensityUtil.getColor(R.color.white) : DensityUtil.getColor(R.color.m99999));
	}

	@Override
	public void onFinish() {
		// When the countdown ends, the button returns to its go-pay label but stays disabled
		// because the payment window has closed.
		payButton.setText(R.string.order_list_gopay);
		setEnableColor(false);
	}

	@Override
	public void onTick(MYRemainTime time) {
		// Each tick rewrites the label with the remaining hours, minutes and seconds, and keeps
		// the button enabled.
		String formatTime = ResourceUtils.getString(R.string.order_list_pay_remain_time,time.hour,time.minute,time.second);
		payButton.setText(formatTime);
		setEnableColor(true);
	}

	/**
	 * isFirstOne only toggles the extra first-row view; a null info leaves whatever the previous
	 * bind showed.
	 */
	public final void bind(ServiceOrderInfo info, boolean isFirstOne) {

		this.orderInfo = info;

		if (this.orderInfo != null) {

			// Cancelled orders and orders whose status string is "7" get the greyed status style;
			// all others get the highlighted one.
			if(orderInfo.isCancle() || "7".equals(orderInfo.status)){
				statusView.setBackgroundColor(getContext().getResources().getColor(R.color.dddddd));
				statusView.setTextColor(getContext().getResources().getColor(R.color.white));
			}else{
				statusView.setBackgroundColor(getContext().getResources().getColor(R.color.fffdef));
				statusView.setTextColor(getContext().getResources().getColor(R.color.c3));
			}

			firstView.setVisibility(isFirstOne ? View.VISIBLE : View.GONE);
			// An empty status name falls back to the unpaid-state text.
			statusView.setText(TextUtils.isEmpty(this.orderInfo.status_name) ? ResourceUtils.getString(R.string.order_list_service_order_state_no_pay) : this.orderInfo.status_name);

			// The parser sets this flag when it collapses an unpaid parent order into one row, so
			// that row shows the parent code.
			if(orderInfo.isShowSuperOrderCode){
				orderCodeView.setText(orderInfo.super_order_code);
			}else{
				orderCodeView.setText(orderInfo.order_code);
			}
			timeView.setText(orderInfo.order_time);

			if (orderInfo.item_infos != null && orderInfo.item_infos.size() > 0) {

				ServiceOrderItem product = orderInfo.item_infos.get(0);

				productContentView.setVisibility(View.VISIBLE);
				productNameView.setText(product.name);

				if(TextUtils.isEmpty(orderInfo.virtual_code)){
					productNumberLayout.setVisibility(View.GONE);
				}else{
					productNumberLayout.setVisibility(View.VISIBLE);
					productNumberView.setText(orderInfo.virtual_code);

				}
			}

			// A paid order shows its own pay price; an unpaid one shows the parent order's total,
			// which was copied in during parsing.
			if(orderInfo.isPay()){
				String rmbFormat = ResourceUtils.getString(R.string.order_list_rmbformat, "", NumberFormatUtils.format(orderInfo.pay_price));
				payPriceView.setText(rmbFormat);
			}else{
				String rmbFormat = ResourceUtils.getString(R.string.order_list_rmbformat, "", NumberFormatUtils.format(orderInfo.orderAllPayPic));
				payPriceView.setText(rmbFormat);
			}

			cancelButton.setVisibility(this.orderInfo.isShowCancel() ? View.VISIBLE : View.GONE);
			payButton.setVisibility(this.orderInfo.isShowPay() ? View.VISIBLE : View.GONE);

			if (this.orderInfo.isShowPay()) {

				// Any countdown from an earlier bind of this reused view is stopped first, and the
				// button is reset to an enabled go-pay label before the timing check.
				payButton.cancelCountDown();
				setEnableColor(true);
				payButton.setText(R.string.order_list_gopay);

				long times = DateTimeUtils.parseTimestamp(this.orderInfo.order_time);

				// A non-positive parsed time skips the timing check and leaves the button enabled.
				if (times > 0) {

					long activeTime = System.currentTimeMillis();
					// Remaining milliseconds in a two-hour window from the order time: an order
					// placed 30 minutes ago gives 7,200,000 - 1,800,000 = 5,400,000, a countdown
					// starting at 1:30:00.
					long diff = times - activeTime + 2 * 60 * 60 * 1000;

					// More than two hours left means the order time lies in the future, and zero
					// or less means the window has passed; either case disables the button without
					// a countdown.
					if (diff > 2 * 60 * 60 * 1000 || diff <= 0) {
						setEnableColor(false);
					} else {
						MYRemainTime remainTime = DateTimeUtils.splitRemainTime(diff);
						String hmsText = ResourceUtils.getString(R.string.order_list_pay_remain_time, remainTime.hour, remainTime.minute, remainTime.second);
						payButton.setText(hmsText);
						payButton.startCountDown(diff);
					}
				}
			}else{
				payButton.cancelCountDown();
			}
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()){
			case R.id.order_header:
			case R.id.service_order_product_content:
				ActivityNavigator.openServiceOrderDetail(getContext(),orderInfo.order_code);
				break;
			case R.id.btn_cancel_order:
				if(itemChangeListener != null) {
					// Cancellation is reported with the parent order code rather than this row's
					// own code.
					itemChangeListener.onCancelOrder(orderInfo.super_order_code);
				}
				break;
			case R.id.orderlist_btn_payment:
				// The payment request carries the parent code and total, the order time, and one
				// delivery entry holding this row's order code.
				CheckOutResult checkOutResult = new CheckOutResult();
				checkOutResult.pay_price = this.orderInfo.orderAllPayPic;
				checkOutResult.superior_code = this.orderInfo.super_order_code;
				checkOutResult.mOrderCreateTime = this.orderInfo.order_time;

				ArrayList<MYOrderDeliveryInfo> send_with_delivery = new ArrayList<MYOrderDeliveryInfo>();
				MYOrderDeliveryInfo deliveryInfo = new MYOrderDeliveryInfo();
				deliveryInfo.order_code = this.orderInfo.order_code;
				send_with_delivery.add(deliveryInfo);

				checkOutResult.send_with_delivery = send_with_delivery;
				ActivityNavigator.openPay(getContext(), checkOutResult, false, MYPayActivity.PayType.VirtualService, false);

				// The listener learns of the payment only after the payment screen has been asked
				// to open.
				if(itemChangeListener != null) {
					itemChangeListener.onPayStarted();
				}
				break;
		}
	}

	public final void setItemChangeListener(
			ServiceOrderItemActionListener itemChangeListener) {
		this.itemChangeListener = itemChangeListener;
	}
}
