/*
 * Flips a brand's favorite state once the server call succeeds, adjusts its count, shows a toast
 * and then passes the result on to the wrapped callback.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.utils.AppUtils;

final class ProductFavoriteCallback extends DelegatingCallback<BaseDTO> {
    final MYBrand brand;

    ProductFavoriteCallback(ApiCallback delegate, MYBrand brand) {
        super(delegate);
        this.brand = brand;
    }

    @Override
    public final void onSuccess(BaseDTO content) {
        this.brand.fancied_by_me = !this.brand.fancied_by_me;
        // Example: an unfavorited brand with count 5 becomes favorited with 6; with null content
        // the flag still flips but the count stays. Unfavoriting subtracts 1, and the next line
        // clamps the result at 0.
        this.brand.fancied_count += (this.brand.fancied_by_me ? (content == null ? 0 : 1) : -1);
        this.brand.fancied_count = this.brand.fancied_count < 0 ? 0 : this.brand.fancied_count;
        int successText = this.brand.fancied_by_me ?
                R.string.product_detail_add_favorite_success : R.string.product_detail_remove_favorite_success;
        AppUtils.showToastRes(successText);
        super.onSuccess(content);
    }

    @Override
    public final void onAlert(BaseDTO content) {
        // A response with code 1613 is routed to onSuccess(null), so the flag flips without a
        // count increase.
        if (content != null && content.code == 1613) {
            onSuccess(null);
        } else {
            super.onAlert(content);
        }
    }
}
