package com.mia.miababy.module.homepage.logic;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OnlineCustomerServiceUrl;

final class ChatUrlCallback extends ApiCallback<OnlineCustomerServiceUrl> {
	final HomeDataLoader presenter;

	ChatUrlCallback(HomeDataLoader homeDataLoader) {
		this.presenter = homeDataLoader;
	}

	/**
	 * Failures are ignored, and showChatUrl is not called.
	 */
	@Override
	public final void onError(VolleyError volleyError) {
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		OnlineCustomerServiceUrl onlineCustomerServiceUrl = (OnlineCustomerServiceUrl) baseDTO;
		// When content is present, its chat entry is read without a check, so it must be non-null.
		if (onlineCustomerServiceUrl.content != null) {
			String chatUrl = onlineCustomerServiceUrl.content.chat.url;
			this.presenter.view.showChatUrl(chatUrl);
		}
	}
}
