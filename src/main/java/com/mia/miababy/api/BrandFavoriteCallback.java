package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYBrand;

/**
 * Flips the brand's fancied_by_me flag and count on success, before the caller's callback redraws
 * from them.
 */
final class BrandFavoriteCallback extends DelegatingCallback<BaseDTO> {
    final MYBrand brand;

    BrandFavoriteCallback(ApiCallback<BaseDTO> delegate, MYBrand brand) {
        super(delegate);
        this.brand = brand;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        brand.fancied_by_me = !brand.fancied_by_me;
        brand.fancied_count += brand.fancied_by_me ? 1 : -1;
        super.onSuccess(data);
    }
}
