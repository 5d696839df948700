/*
 * Handles one page of recommended spus for the suit detail screen, appending them to the same
 * dataList that holds the suit header and products. The first non-empty page also adds the section
 * title and records cartCount, which the adapter and item decoration use to number spu cells from
 * zero.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class KidClothesSuitPageCallback extends ApiCallback {
    final KidClothesSuitDetailActivity activity;
    final int pageIndex;

    KidClothesSuitPageCallback(KidClothesSuitDetailActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.loading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        RecommendProduct recommendProduct = (RecommendProduct) baseDTO;
        super.onData(recommendProduct);
        this.activity.recommendContent = recommendProduct.content;
        // noMoreData becomes true when this page has no items. The load-more listener then stops
        // requesting.
        this.activity.noMoreData = recommendProduct.content.children_spus == null || recommendProduct.content.children_spus.isEmpty();
        if (recommendProduct.content.children_spus != null && !recommendProduct.content.children_spus.isEmpty()) {
            if (this.pageIndex == 1) {
                this.activity.dataList.add(new KidClothesSpuTitleItem(this.activity));
                // cartCount is read after the title is added, so it equals the adapter position of
                // the first spu; e.g. a header, two products and the title give 4.
                this.activity.cartCount = this.activity.dataList.size();
            }

            this.activity.dataList.addAll(recommendProduct.content.children_spus);
        }

        // page advances even when the page was empty, e.g. a response for page 1 sets it to 2.
        this.activity.page = this.pageIndex + 1;
        this.activity.adapter.notifyDataSetChanged();
    }
}
