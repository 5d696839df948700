/*
 * Starts the WeChat payment with the returned pay info when content is present. The loading
 * indicator is dismissed when the request starts, and onStart does not call super.onStart.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WeChatPayInfo;

final class WeChatPayCallback extends ApiCallback<WeChatPayInfo> {
    final MYPayActivity activity;

	WeChatPayCallback(MYPayActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onStart() {
        activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		if(((WeChatPayInfo)data).content != null) {
            activity.startWeChatPay(((WeChatPayInfo)data).content);
		}

	}
}
