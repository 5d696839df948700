/*
 * Opens the product page for a promotion gift, by its SKU id, when the gift view is tapped; taps
 * on a sold-out gift do nothing.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class GiftClickListener implements View.OnClickListener {
    final ProductDetailGiftView giftView;
    final MYProductInfo info;

    GiftClickListener(ProductDetailGiftView giftView, MYProductInfo info) {
        this.giftView = giftView;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        if(!info.isSoldOut()){
            ActivityNavigator.openProductDetailById(giftView.getContext(), info.getSkuId());
        }
    }
}
