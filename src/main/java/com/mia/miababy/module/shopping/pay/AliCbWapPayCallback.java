package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ChoosePromotion;

/**
 * Ends the cross-border WAP pay screen with a result the caller reads.
 */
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
		// True gives -1 (RESULT_OK), while false or null gives 0 (RESULT_CANCELED), and the
		// original intent is returned either way.
		if(((ChoosePromotion)data).content != null && ((ChoosePromotion)data).content.booleanValue()) {
			activity.setResult(-1, activity.getIntent());
		}
		else {
            activity.setResult(0, activity.getIntent());
		}
        activity.finish();
	}
}
