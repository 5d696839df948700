/*
 * Handles the reply to deleting a cart row. On success it hands the new cart content to the
 * listener and logs a delete event for the row's item. On an alert it either refreshes the cart
 * and opens a global mask (code 524), or shows the alert text or a generic failure toast.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

final class DeleteRowCallback extends ApiCallback<ShoppingCartInfo> {
    final MYCartRow row;
    final Context context;
    final CartActionCallback listener;

    DeleteRowCallback(CartActionCallback listener, MYCartRow row, Context context) {
        this.listener = listener;
        this.row = row;
        this.context = context;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);

        // The cast requires a ShoppingCartInfo reply; content is passed on even when it is null.
        ShoppingCartInfoContent content = ((ShoppingCartInfo) baseDTO).content;
        if (this.listener != null) {
            listener.onCartInfoLoaded(true, content);
        }

        // The event is logged after the listener update and whether or not a listener is set.
        EventTracker.onEventProductDeleteClick(row.item_id);
    }

    @Override
    public final void onAlert(BaseDTO result) {

        if (result != null) {
            String alert = result.alert;
            // For 524 the cart is reloaded first, then the mask opens with the server's alert
            // text.
            if (result.code == 524) {
                if (listener != null) {
                    listener.onCartRefresh();
                }
                ActivityNavigator.openGlobalMask(context, result.alert);
            } else if(!TextUtils.isEmpty(alert)) {
                AppUtils.showToast(alert);

            } else {
                AppUtils.showToastRes(R.string.shopping_cart_delete_fail);
            }
        } else {
            // A null alert still gets the generic delete failure toast.
            AppUtils.showToastRes(R.string.shopping_cart_delete_fail);
        }
    }

    @Override
    public final boolean shouldRedirectOnServerError() {
        return true;
    }
}
