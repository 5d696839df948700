/*
 * Receives the product's brand, requested by the detail and sale-info callbacks once the page is
 * built, and rebuilds the list items with it.
 */
package com.mia.miababy.module.toppick.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductBrandDTO;
import com.mia.miababy.module.toppick.detail.blocks.ToppickDataBuilder;

final class BrandCallback extends ApiCallback {
    private final ToppickProductDetailActivity activity;

    BrandCallback(ToppickProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        ProductBrandDTO productBrandDTO = (ProductBrandDTO) baseDTO;
        // Rebuilds every item rather than patching one, since the brand is only an input to
        // buildProductItems.
        this.activity.brand = productBrandDTO.content;
        this.activity.items = ToppickDataBuilder.buildProductItems(this.activity.productDetail, this.activity.saleInfo, this.activity.brand);
        this.activity.adapter.notifyDataSetChanged();
    }
}
