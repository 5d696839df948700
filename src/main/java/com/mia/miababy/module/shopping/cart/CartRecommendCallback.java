/*
 * Appends each page of recommended products to the cart adapter and advances the fragment's page
 * counter. It shares pageIndex, noMoreData, requesting and the adapter with the fragment's loader.
 * An empty page ends paging, and page 1 replaces any products loaded before.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class CartRecommendCallback extends ApiCallback<RecommendProduct> {

    final ShoppingCartFragment fragment;

    CartRecommendCallback(ShoppingCartFragment shoppingCartFragment) {
        this.fragment = shoppingCartFragment;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        super.onSuccess(result);
        // Answers that arrive after the fragment has detached are dropped.
        if (this.fragment.getActivity() != null) {
            RecommendProduct recommendProduct = (RecommendProduct) result;
            // An empty or missing page sets noMoreData, which stops CartLoadMoreListener from
            // asking again.
            this.fragment.noMoreData = recommendProduct.content == null || recommendProduct.content.productInfos == null || recommendProduct.content.productInfos.isEmpty();
            // On page 1 the old products are cleared first, so a reload starts fresh: with 6 old
            // products and a 4-product answer, the list ends with those 4.
            if (this.fragment.pageIndex == 1 && this.fragment.adapter.productInfos != null && !this.fragment.adapter.productInfos.isEmpty()) {
                this.fragment.adapter.productInfos.clear();
                this.fragment.adapter.notifyDataSetChanged();
            }
            if (!this.fragment.noMoreData) {
                this.fragment.adapter.addRecommendProducts(recommendProduct.content);
                this.fragment.adapter.notifyDataSetChanged();
                this.fragment.updateBackground();
                // pageIndex moves on only after a non-empty page.
                this.fragment.pageIndex++;
            }
            // Tells the list the load has finished and whether more can follow.
            this.fragment.listView.onLoadMoreComplete(this.fragment.noMoreData);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO alertBody) {
        super.onAlert(alertBody);
        if (this.fragment.getActivity() != null) {
            this.fragment.updateBackground();
        }
    }

    /**
     * Clears the request guard without calling the superclass.
     */
    @Override
    public final void onStart() {
        this.fragment.requesting = false;
    }
}
