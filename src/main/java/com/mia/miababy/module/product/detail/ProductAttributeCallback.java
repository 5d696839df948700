/*
 * Handles the product-attribute request for a ProductAttributeFragment. A network error switches
 * the fragment's page view to its error state, while a success shows content, stores the returned
 * attribute list and asks the fragment to render it.
 */
package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductParams;

final class ProductAttributeCallback extends ApiCallback<ProductParams> {

    final ProductAttributeFragment owner;

    ProductAttributeCallback(ProductAttributeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onError(VolleyError error) {
        owner.pageView.showNetworkError();
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        // Content is shown before the DTO is checked, so a null response still leaves the content
        // view visible with no attributes stored.
        owner.pageView.showContent();
        ProductParams data = (ProductParams) baseDTO;
        if(data != null){
            owner.attributes = data.attributes;
            // attributes is stored even when null or empty; showAttributes runs only when there is at
            // least one attribute.
            if(owner.attributes != null && !owner.attributes.isEmpty()){
                ProductAttributeFragment.showAttributes(owner);
            }
        }
    }
}
