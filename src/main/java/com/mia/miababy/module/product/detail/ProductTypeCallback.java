/*
 * Routes the product-type request result to an AllProductDetailActivity. A network error or an
 * alert DTO replaces its page with an error or empty state, and data is handed to the activity's
 * static onProductTypeLoaded.
 */
package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductTypeDto;

final class ProductTypeCallback extends ApiCallback {

    final AllProductDetailActivity owner;

    ProductTypeCallback(AllProductDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onError(VolleyError error) {
        owner.pageView.showNetworkError();
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        // The DTO's alert text becomes the empty-state message.
        owner.pageView.setEmptyText(baseDTO.alert);
        owner.pageView.showEmpty();
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        ProductTypeDto type = (ProductTypeDto) baseDTO;
        // A null DTO shows the empty state instead of calling onProductTypeLoaded.
        if (type != null) {
            AllProductDetailActivity.onProductTypeLoaded(owner, type);
        } else {
            owner.pageView.showEmpty();
        }
    }
}
