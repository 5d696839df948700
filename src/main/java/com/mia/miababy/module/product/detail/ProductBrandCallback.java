/*
 * Stores the brand info returned for the product in the activity's brand field after resetting the
 * image height, and then passes it into the tab recommend data.
 */
package com.mia.miababy.module.product.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductBrandDTO;

final class ProductBrandCallback extends ApiCallback {
    final ProductDetailActivity activity;

    ProductBrandCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        ProductBrandDTO brandDto = (ProductBrandDTO) dto;
        this.activity.destroyAndSetImgDefaultHeight();
        this.activity.brand = brandDto.content;
        this.activity.setTabRecommendData();
    }
}
