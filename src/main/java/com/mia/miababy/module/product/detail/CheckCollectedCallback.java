/*
 * Marks the header's right button as selected when the server reports the product as collected and
 * clears it otherwise; the DTO is cast to CheckCollectedDTO, so another type would fail.
 */
package com.mia.miababy.module.product.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

final class CheckCollectedCallback extends ApiCallback {

    final ProductDetailActivity activity;

    CheckCollectedCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        CheckCollectedDTO result = (CheckCollectedDTO) dto;
        activity.mHeader.getRightButton().setSelected(result.isCollected());
    }
}
