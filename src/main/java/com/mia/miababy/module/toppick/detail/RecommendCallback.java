/*
 * Appends each page of recommended products to the activity's list and keeps the page number and
 * end flag that LoadMoreListener relies on.
 */
package com.mia.miababy.module.toppick.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class RecommendCallback extends ApiCallback<RecommendProduct> {
    private final ToppickProductDetailActivity activity;

    RecommendCallback(ToppickProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {

    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        RecommendProduct result = (RecommendProduct)baseDTO;
        // Page 1 is a fresh load, so products from an earlier product or earlier pages are dropped
        // first.
        if (this.activity.recommendPage == 1) {
            this.activity.recommendProducts.clear();
            this.activity.adapter.notifyDataSetChanged();
        }
        this.activity.recommendContent = result.content;
        // A missing or empty page ends paging; e.g. if pages 1 and 2 return items and page 3 is
        // empty, recommendPage stays 3 and recommendEnd turns true.
        this.activity.recommendEnd = this.activity.recommendContent == null || this.activity.recommendContent.productInfos == null || this.activity.recommendContent.productInfos.isEmpty();
        if (!this.activity.recommendEnd) {
            this.activity.recommendTitle = this.activity.recommendContent.title;
            this.activity.recommendProducts.addAll(this.activity.recommendContent.productInfos);
            this.activity.adapter.notifyDataSetChanged();
            this.activity.recommendPage++;
        }
    }

    @Override
    public final void onStart() {
        // Releases the guard set by loadRecommend so another page can be requested.
        this.activity.recommendLoading = false;
    }
}
