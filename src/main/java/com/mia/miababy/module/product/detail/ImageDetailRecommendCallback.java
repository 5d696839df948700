/*
 * Feeds pages of recommended products into the image-detail fragment. On success it stores the
 * content, appends the returned products to the fragment's productList, refreshes the adapter and
 * advances pageIndex, while an empty answer sets noMoreData instead. Errors are ignored.
 */
package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class ImageDetailRecommendCallback extends ApiCallback<RecommendProduct> {
    final ProductImageDetailFragment fragment;

    ImageDetailRecommendCallback(ProductImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        RecommendProduct recommend = (RecommendProduct) dto;
        // When pageIndex is 2, the old products are cleared first, so that page replaces the list
        // rather than extending it.
        if (this.fragment.pageIndex == 2) {
            this.fragment.productList.clear();
            this.fragment.adapter.notifyDataSetChanged();
        }
        // A null content, a null list and an empty list all count as no more data, and pageIndex
        // then stays the same.
        boolean noConent = recommend.content == null || recommend.content.productInfos == null || recommend.content.productInfos.isEmpty();
        this.fragment.noMoreData = noConent;
        if (!noConent) {
            this.fragment.recommendContent = recommend.content;
            this.fragment.productList.addAll(this.fragment.recommendContent.productInfos);
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.pageIndex++;
        }
    }

    @Override
    public final void onStart() {
        this.fragment.updateLoadingState();
    }
}
