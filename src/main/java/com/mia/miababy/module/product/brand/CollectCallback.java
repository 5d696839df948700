/*
 * Callback for the collect toggle: the button becomes clickable again when the answer arrives, and
 * on success the header redraws from its brand's collect state and count.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class CollectCallback extends ApiCallback<BaseDTO> {

    final BrandHeaderView header;

    CollectCallback(BrandHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        this.header.updateCollectState();
    }

    @Override
    public final void onStart() {
        // The button is re-enabled as soon as the answer arrives.
        this.header.collectButton.setClickable(true);
    }
}
