package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PayMethodInfo;

/**
 * Handles the pay method reply.
 */
final class PayMethodInfoCallback extends ApiCallback<PayMethodInfo> {
	final MYPayActivity activity;

	PayMethodInfoCallback(MYPayActivity myPayActivity) {
		activity = myPayActivity;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		PayMethodInfo payMethodInfo = (PayMethodInfo) baseDTO;
		// A reply with null content is ignored. Otherwise its payinfo list goes to showPayMethods.
		if (payMethodInfo.content != null)
			activity.showPayMethods(payMethodInfo.content.payinfo);
	}
}
