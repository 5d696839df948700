/*
 * Handles the server's answer to a cross-border wap pay check. The loading indicator is dismissed
 * when the request starts, and on success the boolean content sets the activity's result code
 * before the activity closes.
 */
package com.mia.miababy.module.shopping.pay;

import android.app.Activity;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ChoosePromotion;

final class AliCbWapPayCallback extends ApiCallback<ChoosePromotion> {
    final AliCBWapPayActivity activity;

	AliCbWapPayCallback(AliCBWapPayActivity activity) {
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
		// True gives RESULT_OK, while false or null gives RESULT_CANCELED, and the
		// original intent is returned either way.
		if(((ChoosePromotion)data).content != null && ((ChoosePromotion)data).content.booleanValue()) {
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
		}
		else {
            activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
		}
        // Finishing after setResult hands the chosen code back to the caller that started this
        // activity for a result.
        activity.finish();
	}
}
