/*
 * Shows shipment tracking for one order. onCreate reads the intent extras and binds the views. If
 * a serialized express info was passed, the activity renders it at once. Otherwise it asks the
 * order API for it, and LogisticsInfoCallback later calls showExpressInfo or shows the network
 * error view. showExpressInfo fills the company, sheet code, dialable phone and notice banner,
 * then rebuilds the timeline from LogisticsItemView rows. One onClick serves three views: the
 * phone text, the retry button and the banner.
 */
package com.mia.miababy.module.order.logistics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mia.commons.ui.SpanBuilder;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.OrderDetailApi;
import com.mia.miababy.dto.LogisticsInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.model.MYExpress_item;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.HashMap;
import java.util.List;

public class LogisticsActivity extends BaseActivity implements View.OnClickListener{

	private String orderCode;
	private String sheetCode;
	private MYExpress_info expressInfo;
	private CommonHeader header;
	private TextView companyName;
	private View sheetCodeLayout;
	private TextView sheetCodeText;
	private Button refreshButton;
	private TextView phoneText;
	private String phone;
	private View topLine;
	private View bottomLine;
	private LinearLayout changeListLayout;
	/**
	 * These two are package-visible rather than private because LogisticsInfoCallback toggles them
	 * directly from its success and error handlers.
	 */
	View networkErrorView;
	ScrollView contentLayout;
	private LinearLayout stickHeader;
	private TextView noticeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logistics);
		// Only the two codes are needed for the network path. express_info, when present, skips
		// the request entirely.
		this.orderCode = this.getIntent().getStringExtra("CODE");
		this.sheetCode = this.getIntent().getStringExtra("sheet_code");
		this.expressInfo = (MYExpress_info) this.getIntent().getSerializableExtra("express_info");
		this.contentLayout = (ScrollView) this.findViewById(R.id.content_ll);
		this.contentLayout.setVisibility(View.GONE);
		this.header = (CommonHeader)this.findViewById(R.id.commonHeader);
		this.companyName = (TextView) this.findViewById(R.id.express_company);
		this.sheetCodeLayout = this.findViewById(R.id.sheet_code_layout);
		this.sheetCodeText= (TextView) this.findViewById(R.id.sheet_code);
		this.phoneText = (TextView) this.findViewById(R.id.logistics_phone);
		this.stickHeader = (LinearLayout) findViewById(R.id.order_stick_header);
		this.noticeText = (TextView) this.findViewById(R.id.notice_textView);
		this.stickHeader.setOnClickListener(this);

		this.topLine = this.findViewById(R.id.info_top_line);
		this.bottomLine = this.findViewById(R.id.info_bottom_line);
		this.changeListLayout = (LinearLayout) this.findViewById(R.id.express_change_list);
		this.networkErrorView = findViewById(R.id.network_error);
		this.refreshButton = (Button) networkErrorView.findViewById(R.id.network_error_refresh);
		this.refreshButton.setOnClickListener(this);

		this.initTitleBar();
		// Content stays GONE until there is data to render, so a failed or empty request leaves
		// only the error view or a blank page.
		if(expressInfo!=null){
			this.contentLayout.setVisibility(View.VISIBLE);
			showExpressInfo(expressInfo);
		}else{
			loadLogistics();
		}
	}

	/**
	 * Each retry sends a fresh request with the same order_code and sheet_code. The cast in
	 * LogisticsInfoCallback depends on LogisticsInfo.class being the response type named here.
	 */
	private void loadLogistics() {
		this.showProgressLoading();
		new OrderDetailApi();
		LogisticsInfoCallback callback = new LogisticsInfoCallback(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("order_code", this.orderCode);
		params.put("sheet_code", this.sheetCode);
		OrderDetailApi.request("/order/logisticsInformation/", LogisticsInfo.class, callback, params);
	}

	/**
	 * Safe to call more than once, for example after a retry. The timeline container is emptied
	 * first, and every view's visibility is set explicitly on both branches.
	 */
	final void showExpressInfo(MYExpress_info expressInfo) {
		companyName.setVisibility(TextUtils.isEmpty(expressInfo.express_company) ? View.GONE : View.VISIBLE);
		companyName.setText(expressInfo.express_company);
		this.sheetCodeLayout.setVisibility(TextUtils.isEmpty(expressInfo.sheet_code) ? View.GONE : View.VISIBLE);
		// The formatted text is set even when the layout is hidden, so the hidden text may show an
		// empty code.
		this.sheetCodeText.setText(getString(R.string.order_logistic_sheet_code, expressInfo.sheet_code));
		String phone = expressInfo.sheet_mobile;
		if(TextUtils.isEmpty(phone)){
			this.phoneText.setVisibility(View.GONE);
		}else{
			this.phone = phone;
			this.phoneText.setVisibility(View.VISIBLE);
			String fullString = this.getResources().getString(R.string.order_logistic_sheet_phone, phone);
			// Only runs of digits and hyphens get the colour and underline. In a phone string such
			// as "400-123 ext" only "400-123" is styled.
			SpannableString span = new SpanBuilder(fullString, "(\\d|\\-)+").textColor(0xFF054B99).addSpan(new UnderlineSpan()).build();
			this.phoneText.setText(span);
			this.phoneText.setOnClickListener(this);
		}
		// A new listener replaces the old one on each call, so copying always uses the info passed
		// in this call.
		this.findViewById(R.id.copy_order_number).setOnClickListener(new CopyOrderNumberListener(this,expressInfo));
		// The banner shows only when real_name_auth exists and has a non-empty tip. Otherwise it
		// is hidden, which also clears a banner left from an earlier call.
		if(null!= expressInfo.real_name_auth &&!TextUtils.isEmpty(expressInfo.real_name_auth.tip)){
			this.stickHeader.setVisibility(View.VISIBLE);
			this.noticeText.setText(expressInfo.real_name_auth.tip);
		}
		else{
			this.stickHeader.setVisibility(View.GONE);
		}
		List<MYExpress_item> list = expressInfo.express_change_list;

		// Without this, a second call would append a second copy of every timeline row.
		changeListLayout.removeAllViews();
		if(list==null||list.isEmpty() || list.size()==0){
			this.topLine.setVisibility(View.GONE);
			this.bottomLine.setVisibility(View.GONE);
		} else {
			this.topLine.setVisibility(View.VISIBLE);
			this.bottomLine.setVisibility(View.VISIBLE);
			// Row 0 gets the highlight style, and the last row loses its connector line. With a
			// single row, both apply to the same view.
			for (int i = 0; i < list.size(); i++) {
				LogisticsItemView itemView = new LogisticsItemView(this);
				itemView.setData(list.get(i));
				if(i==0){
					// setData has already stored the item, which applyStatusStyle reads for the
					// status check.
					itemView.applyStatusStyle();
				}
				if(i==list.size()-1){
					itemView.hideBottomLine();
				}
				changeListLayout.addView(itemView);
			}
		}
	}

	/**
	 * The title depends only on whether express info arrived in the intent, so a page loaded over
	 * the network keeps the logistics title.
	 */
	@Override
	public void initTitleBar() {
		if(this.expressInfo!=null){
			header.getTitleTextView().setText(R.string.order_refund_logis_lables);
		}else{
			header.getTitleTextView().setText(R.string.order_logistic_title);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.logistics_phone:
			// ACTION_DIAL only opens the dialer with the number filled in. The full match means a
			// value like "400-123" dials, but one containing letters or spaces does nothing.
			if(!TextUtils.isEmpty(this.phone)&& this.phone.matches("(\\d|\\-)+")){
				Intent phoneIntent = new Intent();
				phoneIntent.setAction(Intent.ACTION_DIAL);
				phoneIntent.setData(Uri.parse("tel:"+this.phone));
				startActivity(phoneIntent);
			}
			break;
		// Retry repeats the same request. LogisticsInfoCallback hides the error view again on
		// success.
		case R.id.network_error_refresh:
			this.loadLogistics();
			break;
		case R.id.order_stick_header:
			ActivityNavigator.openWeChatPayIdentify(this);
			break;
		default:
			break;
		}
	}
}
