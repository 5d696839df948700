package com.mia.miababy.module.product.list;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

/**
 * Makes the share button clickable again when the answer arrives.
 */
final class FavoriteBrandCallback extends ApiCallback<BaseDTO> {

	final OutletProductsActivity activity;

	FavoriteBrandCallback(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
		// Redraws the favorite state on success.
		this.activity.updateFavoriteState();
	}

	@Override
	public final void onStart() {
		this.activity.shareButton.setClickable(true);
	}
}
