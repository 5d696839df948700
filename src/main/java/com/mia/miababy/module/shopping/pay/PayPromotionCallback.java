/*
 * Handles the server's confirmation of a promotion payment. The loading indicator is dismissed
 * when the request starts, and on success the payment is reported as successful only when the
 * content is true.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ChoosePromotion;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class PayPromotionCallback extends ApiCallback<ChoosePromotion> {
    final MYPayActivity activity;

	PayPromotionCallback(MYPayActivity activity) {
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
		if(((ChoosePromotion)data).content != null && ((ChoosePromotion)data).content.booleanValue()) {
            activity.onPaySuccess();
		}
		else {
			AppUtils.showToastRes(R.string.shopping_pay_payfail);
            activity.onPayFailed();
		}

	}
}
