/*
 * Handles the reply to a collected-status check for the outlet's brand by copying the returned
 * flag onto the activity's brand and then redrawing the favorite state.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

final class CollectedStatusCallback extends ApiCallback<CheckCollectedDTO> {

	final OutletProductsActivity activity;

	CollectedStatusCallback(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
		// The cast relies on the reply being the CheckCollectedDTO type this callback is declared
		// for.
		CheckCollectedDTO dto = (CheckCollectedDTO)baseDto;
		// The collected flag is stored on brand before updateFavoriteState runs.
		this.activity.brand.fancied_by_me = dto.isCollected();
		this.activity.updateFavoriteState();
	}

}
