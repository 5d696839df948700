/*
 * Writes the server's answer on whether the user has collected the brand into the header's brand,
 * then redraws the collect button and count.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

final class CheckCollectedCallback extends ApiCallback<CheckCollectedDTO> {

    final BrandHeaderView header;

    CheckCollectedCallback(BrandHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.header.brand.fancied_by_me = ((CheckCollectedDTO) baseDTO).isCollected();
        this.header.updateCollectState();
    }
}
