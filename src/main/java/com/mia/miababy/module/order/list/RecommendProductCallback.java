/*
 * Loads recommended products into ProductOrderListInfoFragment. onData rebuilds the fragment's
 * pendingItems as a title row followed by the products and passes them to the adapter.
 * onRequestFinish tells the fragment that loading ended, whether or not data arrived.
 */
package com.mia.miababy.module.order.list;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.OrderListRecommendTitle;

final class RecommendProductCallback extends ApiCallback {

    final ProductOrderListInfoFragment fragment;

    RecommendProductCallback(ProductOrderListInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        fragment.loadRecommendProductComplete();
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        RecommendProduct recommendProduct = (RecommendProduct) baseDTO;
        super.onData(recommendProduct);
        if (recommendProduct != null && recommendProduct.content != null) {
            // pendingItems is cleared even when the new product list is empty; the adapter is then
            // not given new data, but loadRecommendProductSuccess still runs.
            fragment.pendingItems.clear();
            if (recommendProduct.content.productInfos != null && !recommendProduct.content.productInfos.isEmpty()) {
                // The title goes first, so one title and three products give the adapter four
                // entries.
                fragment.pendingItems.add(new OrderListRecommendTitle(recommendProduct.content.title));
                fragment.pendingItems.addAll(recommendProduct.content.productInfos);
                fragment.orderAdapter.setRecommendData(fragment.pendingItems, recommendProduct.content);
            }
            fragment.loadRecommendProductSuccess();
        }
    }
}
