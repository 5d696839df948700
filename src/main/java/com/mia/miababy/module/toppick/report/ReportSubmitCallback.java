package com.mia.miababy.module.toppick.report;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.OrderListChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Final step. On success it posts an `OrderListChangedEvent` on the default EventBus, shows a toast and
 * closes the form.
 */
final class ReportSubmitCallback extends ApiCallback {
	final ToppickReportCreateActivity activity;
	final MYProgressDialog progressDialog;

	ReportSubmitCallback(ToppickReportCreateActivity activity, MYProgressDialog dialog) {
		this.activity = activity;
		progressDialog = dialog;
	}

	@Override
	public final void onStart() {
		progressDialog.dismiss();
	}

	@Override
	public final void onRequestSuccess(BaseDTO baseDTO) {
		EventBus.getDefault().post(new OrderListChangedEvent());
		AppUtils.showToastRes(R.string.toppick_report_create_submit_success);
		activity.finish();
	}
}
