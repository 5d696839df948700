/*
 * Fills the sold-out recommend area of the detail activity with recommended products, showing that
 * area only when the list has products.
 */
package com.mia.miababy.module.product.detail;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.RecommendProductContent;

final class RecommendContentCallback extends ApiCallback<RecommendProduct> {
    final ProductDetailActivity activity;

    RecommendContentCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        RecommendProduct recommend = (RecommendProduct) dto;
        if (recommend != null) {
            RecommendProductContent content = recommend.content;
            // Nothing changes without a product list; an empty list hides the stub but still
            // passes the empty data to the view.
            if (content != null && content.productInfos != null) {
                this.activity.soldOutStub.setVisibility(content.productInfos.isEmpty() ? View.GONE : View.VISIBLE);
                // soldOutRecommendView is set by SoldOutInflateListener when the stub inflates, so
                // it must be non-null by this point.
                this.activity.soldOutRecommendView.setData(content.productInfos);
                this.activity.soldOutRecommendView.setRecommendProductContent(content);
            }
        }
    }
}
