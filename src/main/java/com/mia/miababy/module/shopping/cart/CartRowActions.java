/*
 * Static helpers that start network actions on one cart row. deleteRow posts the row id to the
 * cart delete endpoint. collectItem adds the row's item to favourites, after which
 * CollectRowCallback removes the row from the cart.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;

import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.model.MYCartRow;

public final class CartRowActions {

    public static void deleteRow(Context context, MYCartRow cartRow, CartActionCallback listener) {
        DeleteRowCallback callback = new DeleteRowCallback(listener, cartRow, context);
        ShoppingApi.requestCartInfo("/cart/delete/", cartRow.id, callback);
    }

    public static void collectItem(MYCartRow cartRow, CartActionCallback listener) {
        final String id = cartRow.item_id;
        CollectRowCallback callback = new CollectRowCallback(cartRow, listener);
        // With a null item_id no request starts, so the row is neither collected nor removed and
        // the listener hears nothing.
        if (id != null) {
            ProductApi.requestWithHost("/collect/index", CollectResult.class, callback,
                                        new ApiParam("id", id), new ApiParam("type", 1), new ApiParam("is_invalid", 1));
        }
    }

}
