/*
 * Starts a bound quick payment with the Umpay SDK once the server returns a serial number. It
 * passes an empty pay info bean and REQUEST_CODE_RESERVED_3 as the request code. Null content
 * starts nothing.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UmpPayInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;

final class UmpPayCallback extends ApiCallback<UmpPayInfo> {
    final MYPayActivity activity;

	UmpPayCallback(MYPayActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onStart() {
        activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		UmpPayInfo info = (UmpPayInfo)data;
		if(info.content != null) {
            String order = info.content.serial_number;
			UmpPayInfoBean payInfoBean = new UmpPayInfoBean();
			UmpayQuickPay.requestPayWithBind(activity, order, null, null, null, payInfoBean, ActivityNavigator.REQUEST_CODE_RESERVED_3);
		}

	}
}
