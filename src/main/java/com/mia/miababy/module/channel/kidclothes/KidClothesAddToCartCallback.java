/*
 * Handles a successful add-to-cart response for the suit detail screen: it hands the result to the
 * base callback, shows a success toast and records one analytics event per added cart item.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartNumber;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CartData;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

final class KidClothesAddToCartCallback extends ApiCallback {
    final KidClothesSuitDetailActivity activity;
    final ArrayList cartItems;

    KidClothesAddToCartCallback(KidClothesSuitDetailActivity activity, ArrayList cartItems) {
        this.activity = activity;
        this.cartItems = cartItems;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // The cast assumes the response is a ShoppingCartNumber; any other type throws
        // ClassCastException.
        super.onData((ShoppingCartNumber)baseDTO);
        AppUtils.showToastRes(R.string.product_detail_add_cart_success);

        for(int i = 0; i < this.cartItems.size(); ++i) {
            // The flag is true only for the last item, e.g. three items give false, false, true.
            EventTracker.onEventAddToCartClick(((CartData)this.cartItems.get(i)).item_id, i == this.cartItems.size() - 1);
        }

    }
}
