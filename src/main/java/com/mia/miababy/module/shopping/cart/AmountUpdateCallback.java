/*
 * Handles the server reply to a cart quantity change that CartItemHolder.onBuyAmountClicked
 * starts, passing in the holder and the signed step. On success it adds the step to the row's
 * stored quantity, shows the new amount, and hands the returned cart content to the holder's
 * listener. It also records an increase or decrease event based on the step's sign. Alerts with
 * code 524 open a global mask instead of getting the default alert handling.
 */
package com.mia.miababy.module.shopping.cart;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class AmountUpdateCallback extends ApiCallback<ShoppingCartInfo> {

    final CartItemHolder holder;
    /**
     * Signed change that was sent to the server: positive adds and negative removes. It is added
     * to item_quantity only after a successful reply.
     */
    final int count;

    AmountUpdateCallback(CartItemHolder cartItemHolder, int count) {
        this.holder = cartItemHolder;
        this.count = count;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((BaseActivity) this.holder.context).dismissProgressLoading();
        this.holder.amountView.refreshView();
    }

    @Override
    public boolean shouldRedirectOnServerError() {
        return true;
    }

    @Override
    public void onSuccess(BaseDTO data) {
        super.onSuccess(data);
        ShoppingCartInfoContent info = ((ShoppingCartInfo) data).content;
        synchronized (this.holder.cartRow.item_quantity) {
            this.holder.cartRow.item_quantity = this.holder.cartRow.item_quantity.intValue() + this.count;
        }
        this.holder.amountView.setAmount(this.holder.cartRow.item_quantity);
        if (this.holder.listener != null) {
            this.holder.listener.onCartInfoLoaded(false, info);
        }
        // A count of zero falls into the decrease-event branch.
        if (this.count > 0) {
            EventTracker.onEventProductAmountIncreaseClick(String.valueOf(this.holder.cartRow.item_id));
        } else {
            EventTracker.onEventProductAmountDecreaseClick(String.valueOf(this.holder.cartRow.item_id));
        }
    }

    @Override
    public void onAlert(BaseDTO data) {
        if (data.code == 524) {
            ActivityNavigator.openGlobalMask(this.holder.context, data.alert);
            return;
        }
        super.onAlert(data);
    }
}
