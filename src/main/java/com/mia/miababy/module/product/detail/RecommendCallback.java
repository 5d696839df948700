/*
 * Receives recommended products for the detail activity, stores the content and passes it into the
 * tab recommend data; errors are ignored.
 */
package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class RecommendCallback extends ApiCallback<RecommendProduct> {
    final ProductDetailActivity activity;

    RecommendCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        this.activity.updateViewAlpha();
        RecommendProduct recommend = (RecommendProduct) dto;
        // updateViewAlpha runs before this null check, so it happens even for a null DTO, and the
        // stored content itself may still be null.
        if (recommend != null) {
            this.activity.recommendContent = recommend.content;
            this.activity.setTabRecommendData();
        }
    }
}
