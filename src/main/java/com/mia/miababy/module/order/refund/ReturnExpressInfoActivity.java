/*
 * Lets the user record how a returned item is being sent back, for the return whose id arrives as
 * the "CODE" intent extra. onCreate loads the return's express info and shows loading until it
 * arrives. The user then picks a courier company from a list dialog and types or scans a waybill
 * number. The header save button validates the input and submits it. The save button is disabled
 * before each of the two requests, and the listeners and callbacks that handle the dialog and the
 * responses are given this activity to work with.
 */
package com.mia.miababy.module.order.refund;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.ReturnExpressInfoContent;
import com.mia.miababy.dto.ReturnSubmitExpressInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ReturnExpressCompanyInfo;
import com.mia.miababy.model.ReturnExpressInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

/**
 * 售后申请-商品退回
 */
public class ReturnExpressInfoActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * When empty, no express info is requested and save does nothing.
	 */
	private String returnId;

	PageLoadingView pageView;

	MYDeleteEditText expressNameText, otherExpressNameEdit;

	private MYDeleteEditText expressCodeEdit;

	private ImageView scanCodeButton;

	/**
	 * Save refuses to submit while this is empty, and the value "10000" also requires the
	 * other-company name to be filled.
	 */
	String expressCompanyId;

	private String sheetCode;
	View otherLine;

	/**
	 * Read from the other-company field on every save click and always sent, even when empty.
	 */
	private String otherExpressName;

	LinearLayout noticeLayout;
	TextView noticeValue;
	
	/**
	 * The company dialog opens only once this is non-null.
	 */
	ReturnExpressInfo expressInfo;

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.getTitleTextView().setText(R.string.order_refund_return_express_info);

		this.mHeader.getRightButton().setText(R.string.save);
		this.mHeader.getRightButton().setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_express_info);
		initTitleBar();
		this.returnId = getIntent().getStringExtra("CODE");

		this.pageView = (PageLoadingView) findViewById(R.id.page_view);
		View content = findViewById(R.id.content_layout);
		this.pageView.setContentView(content);
		this.pageView.subscribeRefreshEvent(this);

		this.expressNameText = (MYDeleteEditText) findViewById(R.id.return_express_name);
		this.expressNameText.setLabelName(R.string.order_refund_express_name);
		this.expressNameText.setHideText(R.string.order_refund_xuanze_express_name);
		// The company name is picked, not typed: its edit text is made non-focusable, and clicks
		// on the field, its edit text or its arrow all open the company dialog.
		this.expressNameText.setTextWatcher(false, false);
		this.expressNameText.setOnClickListener(this);
		this.expressNameText.getEditText().setOnClickListener(this);
		this.expressNameText.getEditText().setFocusable(false);
		this.expressNameText.getEditText().setOnLongClickListener(new ExpressLongClickListener(this));
		this.expressNameText.setShowJianTou(true);
		this.expressNameText.getJianTou().setOnClickListener(this);

		this.otherExpressNameEdit = (MYDeleteEditText) findViewById(R.id.return_other_express_name);
		this.otherExpressNameEdit.setHideText(R.string.order_refund_return_express_other_name);
		this.otherExpressNameEdit.setTextWatcher(true, false);
		// The other-company name filter is given an any-character pattern, a limit of 20 and an
		// empty tip string.
		this.otherExpressNameEdit.getEditText().setFilters(new InputFilter[] { new RegexLengthInputFilter("[\\s\\S]+", 20, R.string.empty) });
		this.otherLine = findViewById(R.id.other_line);

		this.expressCodeEdit = (MYDeleteEditText) findViewById(R.id.return_express_coder);
		this.expressCodeEdit.setLabelName(R.string.order_refund_return_express_code);
		this.expressCodeEdit.setHideText(R.string.order_refund_return_express_code_tip_2);
		this.expressCodeEdit.setTextWatcher(true, false);
		// The waybill filter is given a pattern of digits, X/x, letters and '|', a limit of 40 and
		// a tip string resource.
		this.expressCodeEdit.getEditText().setFilters(new InputFilter[] { new RegexLengthInputFilter("[\\dXx|a-z|A-Z]+", 40, R.string.order_refund_return_express_code_tip) });

		this.noticeLayout = (LinearLayout) findViewById(R.id.notice_layout);
		this.noticeValue = (TextView) findViewById(R.id.return_notice_value);

		this.scanCodeButton = (ImageView) findViewById(R.id.scan_code_btn);
		this.scanCodeButton.setOnClickListener(this);

		// Loading is shown before the request; when returnId is empty no request goes out, so this
		// state is not replaced here.
		this.pageView.showLoading();
		this.loadExpressInfo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			if (requestCode == ActivityNavigator.REQUEST_SCAN_CODE) {
				// The scanner hands back its text in the "result" extra; the field is cleared
				// first and then set, so the scan replaces any typed code.
				String rusult = data.getStringExtra("result");
				this.expressCodeEdit.setEditTextContent("");
				this.expressCodeEdit.setEditTextContent(rusult);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right_btn:
			// Both inputs are read before the checks, so the stored fields always match the latest
			// input.
			this.otherExpressName = this.otherExpressNameEdit.getContent();
			this.sheetCode = this.expressCodeEdit.getContent();
			
			// Checks stop at the first failure: a missing return id returns silently, a missing
			// company or company "10000" without an other name shows the name toast, and an empty
			// waybill shows the code toast. Example: company "10000", other name empty, code
			// "AB12" gives the name toast and sends nothing.
			if(TextUtils.isEmpty(this.returnId)) {
				return;
			}
			if(TextUtils.isEmpty(this.expressCompanyId)) {
				AppUtils.showToastRes(R.string.order_refund_return_express_xie_name);
				return;
			}
			 if("10000".equals(this.expressCompanyId) && TextUtils.isEmpty(this.otherExpressName)) {
				AppUtils.showToastRes(R.string.order_refund_return_express_xie_name);
				return;
			}
			if(TextUtils.isEmpty(this.sheetCode)) {
				AppUtils.showToastRes(R.string.order_refund_return_express_xie_code);
				return;
			}
			// Disabled before sending, so repeated taps cannot submit twice while the request is
			// pending.
			this.mHeader.getRightButton().setEnabled(false);
			ReturnProductApi.requestWithParams("/returns/submit_express_info/", ReturnSubmitExpressInfo.class, new SubmitExpressCallback(this),
					new ApiParam("return_id", this.returnId),
					new ApiParam("express_company_id", this.expressCompanyId),
					new ApiParam("sheet_code", this.sheetCode),
					new ApiParam("other_express_company_name", this.otherExpressName));
			break;
		case R.id.scan_code_btn:
			ActivityNavigator.openScanCodeForResult(this);
			break;
		case R.id.return_express_name:
		case R.id.et_context:
		case R.id.button_jiantou:
			if(this.expressInfo != null){
				showExpressCompanyDialog(this.expressInfo);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 加载退货物流信息
	 */
	private void loadExpressInfo() {
		// Save stays disabled until the response is handled; with an empty returnId no request is
		// made and it stays disabled.
		this.mHeader.getRightButton().setEnabled(false);
		ExpressInfoCallback callback = new ExpressInfoCallback(this);
		if (!TextUtils.isEmpty(this.returnId)) {
			ReturnProductApi.requestWithParams("/returns/express_info/", ReturnExpressInfoContent.class, callback,
					new ApiParam("return_id", this.returnId));
		}
	}

	/**
	 * 显示物流公司选择
	 */
	private void showExpressCompanyDialog(ReturnExpressInfo info){
	    // Names and ids are copied by index into parallel arrays, so a position picked in items
	    // matches the id at the same position in values.
	    ArrayList<ReturnExpressCompanyInfo> companyInfos = info.express_company_list;
		String[] items = new String[companyInfos.size()];
		final String[] values = new String[companyInfos.size()];
		int i = 0;
		while (i < items.length) {
			items[i] = companyInfos.get(i).express_company_name;
			values[i] = companyInfos.get(i).express_company_id;
			i++;
		}
		// An empty company list shows no dialog.
		if (items.length > 0 && items.length == values.length) {
			MYAlertDialog dialog = new MYAlertDialog(this, R.string.order_refund_express_name);
			dialog.setHidePositiveButton().setItems(items, new ExpressTypeChoiceListener(this, items, values));
			dialog.show();
		}
	}

	/**
	 * Both refresh handlers rerun loadExpressInfo, which disables save again before requesting.
	 */
	public void onEventErrorRefresh() {
		loadExpressInfo();
	}

	public void onEventLogin() {
		loadExpressInfo();
	}
}
