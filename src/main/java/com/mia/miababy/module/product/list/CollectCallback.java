package com.mia.miababy.module.product.list;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class CollectCallback extends ApiCallback<BaseDTO> {
    final OutletBrandHeaderView owner;

    CollectCallback(OutletBrandHeaderView owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
        // The collect button is made clickable again when the toggle request's answer arrives.
        this.owner.collectButton.setClickable(true);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // Redraws from the brand's current fields. This callback does not change them itself.
        owner.refreshCollectState();
    }
}
