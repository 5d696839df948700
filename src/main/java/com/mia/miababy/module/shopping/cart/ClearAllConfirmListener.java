/*
 * Positive-button handler for the clear-invalid-items confirm dialog. It logs a delete event and
 * posts row_id "all" to the cart delete path. The dialog is handed to ClearCartCallback, so it
 * closes only after a successful reply.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.HashMap;

final class ClearAllConfirmListener implements DialogInterface.OnClickListener {

    /**
     * ClearCartCallback reaches the holder's listener and context through this field.
     */
    final InvalidClearItemHolder holder;

    ClearAllConfirmListener(InvalidClearItemHolder holder) {
        this.holder = holder;
    }

    @Override //删除失效的所有商品
    public void onClick(DialogInterface dialog, int which) {
        EventTracker.onEventProductDeleteClick(null);
        ClearCartCallback callback = new ClearCartCallback(this, dialog);
        String url = "/cart/delete/";
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            String itemId = "all";
            params.put("row_id", itemId);
            ShoppingApi.requestWithParams(url, ShoppingCartInfo.class, callback, params);
        }
    }

}
