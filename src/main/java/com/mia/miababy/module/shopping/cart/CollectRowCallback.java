/*
 * Handles the reply to adding a cart row's item to favourites. A success, or an alert with code
 * 1613, shows a toast and then deletes the row from the cart through CollectDeleteCallback. Other
 * alerts and network errors only show a toast and leave the row in place.
 */
package com.mia.miababy.module.shopping.cart;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCartRow;
import com.mia.miababy.utils.AppUtils;

final class CollectRowCallback extends ApiCallback<CollectResult> {
    final MYCartRow row;
    final CartActionCallback listener;

    CollectRowCallback(MYCartRow row, CartActionCallback listener) {
        this.row = row;
        this.listener = listener;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        String message = null;
        // The assignment inside the condition keeps the server's message, which is preferred over
        // the default success text when it is non-empty.
        if (dto != null && !TextUtils.isEmpty(message = ((CollectResult) dto).getMessage())) {
            AppUtils.showToast(message);
        } else {
            AppUtils.showToastRes(R.string.shopping_cart_collect_success);
        }

        // Removal is chained after the toast, so a collected item leaves the cart only through
        // this second request.
        ShoppingApi.requestCartInfo("/cart/delete/", row.id, new CollectDeleteCallback(this));
    }

    @Override
    public final void onAlert(BaseDTO result) {

        // Code 1613 is routed to onSuccess(null). That shows the default success toast and still
        // deletes the row.
        if (result != null && result.code == 1613) {
            onSuccess(null);
        } else {
            if (result != null && !TextUtils.isEmpty(result.alert)) {
                AppUtils.showToast(result.alert);
            } else {
                AppUtils.showToastRes(R.string.shopping_cart_collect_fail);
            }
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
