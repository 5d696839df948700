/*
 * Passes the fetched payment-success tips to the activity for display. Null data shows nothing,
 * and shouldShowError returns false so errors stay silent.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PaySuccessTips;

final class PaySuccessTipsCallback extends ApiCallback<PaySuccessTips> {
    final PaySuccessActivity activity;

	PaySuccessTipsCallback(PaySuccessActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onSuccess(BaseDTO data) {
        if(data != null) {
            PaySuccessTips tips = (PaySuccessTips)data;
            if(tips != null) {
                activity.showPaySuccessTips(tips);
            }
		}
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
}
