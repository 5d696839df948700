/*
 * Handles the reply to a brand cancel request. After the base success handling, it reports the
 * row's brand to the view's removal listener, if one is set.
 */
package com.mia.miababy.module.personal.favorite;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class CancelBrandCallback extends ApiCallback<BaseDTO> {
	final BrandCollectItemView itemView;
	CancelBrandCallback(BrandCollectItemView itemView) {
		this.itemView = itemView;
	}
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		if (this.itemView.cancelListener != null) this.itemView.cancelListener.onItemRemoved(this.itemView.brand);
	}
}
