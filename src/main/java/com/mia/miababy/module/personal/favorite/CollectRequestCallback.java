package com.mia.miababy.module.personal.favorite;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

/**
 * Callback for the brand cancel-collect request.
 */
final class CollectRequestCallback extends ApiCallback<BaseDTO> {
	final BrandCollectItemView fragment;
	CollectRequestCallback(BrandCollectItemView fragment) {
		this.fragment = fragment;
	}
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		// The removal listener is notified only after success, and only if one is set.
		if (this.fragment.cancelListener != null) this.fragment.cancelListener.onItemRemoved(this.fragment.brand);
	}
}
