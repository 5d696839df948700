/*
 * Shows the detail of one service order. Each time the activity resumes, the order code from the
 * launching intent is requested from /v_order/detail/. bindOrderDetail then fills the status,
 * times, first item, prices, notes and a footer action from orderInfo. The page loading view wraps
 * the content and offers a retry that reruns the same request. Clicking the item block opens the
 * product page, and clicking an unselected footer opens the refund request screen.
 */
package com.mia.miababy.module.virtualservice.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.OrderDetailApi;
import com.mia.miababy.dto.ServiceOrderDetailDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYServiceOrderNote.MYServiceOrderNoteInfo;
import com.mia.miababy.model.MYServiceOrderNote.ServiceOrderNoteType;
import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.HashMap;
import java.util.Map;

public class ServiceOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private CommonHeader header;
	private TextView statusText;
	private TextView orderCodeText;
	private TextView orderTimeText;
	private TextView consumptionTimeText;
	private TextView consumptionTimeDescText;
	private TextView productNameText;
	private TextView productNumberText;
	private TextView productPriceText;
	private TextView totalPriceText;
	private TextView reduceText;
	private TextView actualTotalText;
	private TextView footerButton;
	PageLoadingView pageLoadingView;
	/**
	 * Read by bindOrderDetail and onClick. Neither checks it for null, so it must be set before
	 * either runs.
	 */
	ServiceOrderInfo orderInfo;
	private View contentView;
	private LinearLayout noteContainer;
	/**
	 * Taken from the "orderCode" intent extra and used for both the detail request and the refund
	 * screen.
	 */
	private String orderCode;

	private View productLayout;
	private View preferentialLayout;
	private View totalPriceLayout;
	private View orderTimeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_service_order_detail);

		orderCode = getIntent().getStringExtra("orderCode");

		header = (CommonHeader) findViewById(R.id.commonHeader);
		statusText = (TextView) findViewById(R.id.service_order_detail_statu);
		orderCodeText = (TextView) findViewById(R.id.service_order_detail_order_code);
		orderTimeText = (TextView) findViewById(R.id.service_order_detail_order_time);
		consumptionTimeText = (TextView) findViewById(R.id.service_order_detail_consumption_time);
		consumptionTimeDescText = (TextView) findViewById(R.id.service_order_detail_consumption_time_desc);
		productNameText = (TextView) findViewById(R.id.service_order_detail_product_name);
		productNumberText = (TextView) findViewById(R.id.service_order_detail_product_number);
		productPriceText = (TextView) findViewById(R.id.service_order_detail_product_pic);
		totalPriceText = (TextView) findViewById(R.id.service_order_detail_total_pic);
		reduceText = (TextView) findViewById(R.id.service_order_detail_prifrential);
		actualTotalText = (TextView) findViewById(R.id.service_order_detail_actual_total_pic_text);
		footerButton = (TextView) findViewById(R.id.service_order_detail_foot_view);
		preferentialLayout = findViewById(R.id.service_order_detail_preferential_content);
		noteContainer = (LinearLayout)findViewById(R.id.order_note_info_container);
		orderTimeLayout = findViewById(R.id.order_time);
		totalPriceLayout = findViewById(R.id.service_order_total_pic);
		footerButton.setOnClickListener(this);

		this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.service_order_detail_pageview);
		this.contentView = this.findViewById(R.id.content);
		this.productLayout = this.findViewById(R.id.service_order_detail_product_content);

		pageLoadingView.setContentView(this.contentView);
		// Registers this activity for the page view's retry, which onEventErrorRefresh handles.
		pageLoadingView.subscribeRefreshEvent(this);

		this.initTitleBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up status changes made on other screens, such as the
		// refund request opened from the footer.
		this.loadOrderDetail();
	}

	@Override
	public void initTitleBar() {
		TextView tv = header.getTitleTextView();
		tv.setText(R.string.order_detail_service_order_detail_my_order);
	}

	/**
	 * Retry entry point for the page loading view. It reruns the full request.
	 */
	public void onEventErrorRefresh() {
		this.loadOrderDetail();
	}

	private void loadOrderDetail(){
		// Each request first shows the loading state, so a reload on resume briefly replaces the
		// visible content.
		this.pageLoadingView.showLoading();
		String url = "/v_order/detail/";
		Class<ServiceOrderDetailDTO> clazz = ServiceOrderDetailDTO.class;
		// ServiceOrderDetailCallback is given this activity so the reply can be handed back to it.
		ServiceOrderDetailCallback listener = new ServiceOrderDetailCallback(this);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_code", orderCode);
		OrderDetailApi.requestWithParams(url, clazz, listener, params);
	}

	/**
	 * Touches views, so it runs on the main thread, and only after orderInfo is set. Each call
	 * rebinds every field, so repeated loads overwrite rather than accumulate.
	 */
	public final void bindOrderDetail() {
		this.pageLoadingView.showContent();

		statusText.setText(getString(R.string.order_detail_orderstate2,
				orderInfo.status_name));
		orderCodeText.setText(getString(R.string.order_list_order_code_text) + orderInfo.order_code);
		orderTimeText.setText(getString(R.string.order_detail_ordertime,
				orderInfo.order_time));

		// The consumption-time row appears only when an arrival date is present.
		if (TextUtils.isEmpty(orderInfo.arrival_date)) {
			orderTimeLayout.setVisibility(View.GONE);
		} else {
			orderTimeLayout.setVisibility(View.VISIBLE);
			consumptionTimeText.setText(getString(R.string.order_detail_service_order_detail_consumption_time, orderInfo.arrival_date));
			consumptionTimeDescText.setText(getString(R.string.order_detail_service_order_detail_consumption_time_desc));
		}

		// Only the first item is shown, so item_infos must be non-null and non-empty by this
		// point.
		ServiceOrderItem orderItem = orderInfo.item_infos.get(0);

		// The product block becomes clickable only once data has been bound.
		productLayout.setOnClickListener(this);
		productNameText.setText(orderItem.name);
		// Shown as, for example, x2.
		productNumberText.setText("x" + orderItem.quantity);
		productPriceText.setText("¥"+NumberFormatUtils.format((orderItem.sale_price)));
		totalPriceText.setText("¥"+NumberFormatUtils.format(orderInfo.sale_price));


		// With no reduction, the discount row and the subtotal row are both hidden, leaving only
		// the amount paid.
		if (0 == orderInfo.reduce_price) {
			preferentialLayout.setVisibility(View.GONE);
			totalPriceLayout.setVisibility(View.GONE);
		} else {
			preferentialLayout.setVisibility(View.VISIBLE);
			totalPriceLayout.setVisibility(View.VISIBLE);
			// The reduction amount is prefixed with a reduction label and the currency sign.
			reduceText.setText("立减 " + "¥"+	NumberFormatUtils.format((orderInfo.reduce_price)));
		}
		// The paid amount is shown in every case.
		actualTotalText.setText("¥"+NumberFormatUtils.format(orderInfo.pay_price));

		fillNoteInfos();

		// These checks run in order and later ones override earlier ones. Not paid hides the
		// footer, refundable shows an unselected refund button, and cancelled or consumed shows a
		// selected status label. If no check matches, the footer is hidden.
		footerButton.setVisibility(View.GONE);
		if (!orderInfo.isPay()) {
			footerButton.setVisibility(View.GONE);
		}
		if (orderInfo.canReturn()) {
			footerButton.setVisibility(View.VISIBLE);
			footerButton.setSelected(false);
			footerButton.setText(getString(R.string.order_detail_service_order_detail_apply_refund));
		}
		if (orderInfo.isCancle() || orderInfo.isConsumption()) {
			footerButton.setVisibility(View.VISIBLE);
			footerButton.setSelected(true);
			footerButton.setText(orderInfo.status_name);
		}
	}

	/**
	 * Adds one name/value row per note, in list order. Notes with empty values are skipped. The
	 * no-smoking note appears only when its value is "1", and it is then shown as a yes label.
	 */
	private void fillNoteInfos(){
		// Clearing first keeps rows from piling up across the repeated binds on resume.
		noteContainer.removeAllViews();
		// A null note object or an empty note list leaves the container empty.
		if(orderInfo.note == null || orderInfo.note.noteInfos.isEmpty()){
			return;
		}
		for(MYServiceOrderNoteInfo noteInfo : orderInfo.note.noteInfos){
			if(TextUtils.isEmpty(noteInfo.value)){
				continue;
			}
			if(noteInfo.type == ServiceOrderNoteType.is_no_smoking && !"1".equals(noteInfo.value)){
				continue;
			}
			View view = View.inflate(this, R.layout.service_order_detail_note_item, null);
            TextView nameText = (TextView) view.findViewById(R.id.left_name_text);
            TextView valueText = (TextView) view.findViewById(R.id.right_value_text);
            nameText.setText(noteInfo.show_name);
            valueText.setText(noteInfo.value);
            if(noteInfo.type == ServiceOrderNoteType.is_no_smoking){
                valueText.setText("1".equals(noteInfo.value) ? "是" : "否");
            }
			// Appending at the current child count keeps the rows in note order.
			noteContainer.addView(view, noteContainer.getChildCount());
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.service_order_detail_product_content:
			// Opens the product page for the first item, which is the item the detail shows.
			if (orderInfo.item_infos != null && !orderInfo.item_infos.isEmpty()) {
				ActivityNavigator.openServiceProductInfo(this, orderInfo.item_infos.get(0).item_id);
			}
			break;
		case R.id.service_order_detail_foot_view:
			// A selected footer is only a cancelled or consumed status label, so only the
			// unselected refund button navigates.
			if (!footerButton.isSelected()) {
				ActivityNavigator.openServiceOrderApplyReturn(this, orderCode);
			}
			break;
		}
	}
}
