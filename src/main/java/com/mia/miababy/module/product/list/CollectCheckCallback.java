/*
 * Applies the server's collected flag to the header's brand and redraws the collect button.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

final class CollectCheckCallback extends ApiCallback<CheckCollectedDTO> {
    final OutletBrandHeaderView owner;

    CollectCheckCallback(OutletBrandHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // This overwrites the flag that bindBrand first displayed, so the button shows the brand's
        // own value until this answer arrives.
        owner.brand.fancied_by_me = ((CheckCollectedDTO) baseDTO).isCollected();
        owner.refreshCollectState();
    }
}
