/*
 * Parses a monopoly product reply for MonopolyProductsLoader and refreshes the fragment's filter
 * view from it. Built-in error display is turned off. A missing reply or missing products gives
 * null instead of a list.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MonopolyProducts;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

final class MonopolyProductsResponse extends ListRequestListener {
    final MonopolyDetailFragment fragment;

    public MonopolyProductsResponse(MonopolyDetailFragment fragment, RequestCallback callback) {
        super(callback);
        this.fragment = fragment;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    protected final ArrayList parseData(BaseDTO baseDTO) {
        MonopolyProducts monopolyProducts = (MonopolyProducts) baseDTO;
        // The filter view is updated only when the products wrapper is present.
        if (!(monopolyProducts == null || monopolyProducts.products == null)) {
            MonopolyDetailFragment.updateFilterView(this.fragment, monopolyProducts.products);
        }
        if (monopolyProducts == null || monopolyProducts.products == null) {
            return null;
        }
        // The items sit one level below the wrapper that feeds the filter view.
        return monopolyProducts.products.products;
    }
}
