/*
 * Starts a UnionPay payment with the serial number the server returns, after the loading indicator
 * is dismissed when the request starts. Null data or an empty serial number starts nothing.
 */
package com.mia.miababy.module.shopping.pay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UnionPaySerialNumber;

final class UnionPayCallback extends ApiCallback<UnionPaySerialNumber> {
    final MYPayActivity activity;

	UnionPayCallback(MYPayActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onStart() {
		super.onStart();
        activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		super.onSuccess(data);
		if(data != null) {
			String responseContent = ((UnionPaySerialNumber)data).content;
			if(!TextUtils.isEmpty(responseContent)) {
                activity.startUnionPay(responseContent);
			}
		}
	}
}
