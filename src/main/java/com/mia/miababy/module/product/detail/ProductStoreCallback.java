/*
 * Stores the store info returned for the product in the activity's brand field, the same field the
 * brand load fills, after resetting the image height, and then updates the tab recommend data.
 */
package com.mia.miababy.module.product.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductStoreDTO;

final class ProductStoreCallback extends ApiCallback {
    final ProductDetailActivity activity;

    ProductStoreCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        ProductStoreDTO storeDto = (ProductStoreDTO) dto;
        this.activity.destroyAndSetImgDefaultHeight();
        this.activity.brand = storeDto.content;
        this.activity.setTabRecommendData();
    }
}
