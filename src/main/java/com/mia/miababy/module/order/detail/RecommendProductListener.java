/*
 * Receives recommended products for the order detail page: on success it stores the content on the
 * activity and refreshes its adapter. Errors are ignored, leaving the page without
 * recommendations.
 */
package com.mia.miababy.module.order.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

/**
 * 推荐商品listener
 */
final class RecommendProductListener extends ApiCallback<RecommendProduct> {
    final OrderDetailActivity activity;

    RecommendProductListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        RecommendProduct dto = (RecommendProduct)baseDTO;
        // A null DTO leaves any earlier recommendations in place.
        if(dto != null){
            activity.recommendProduct = dto.content;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
