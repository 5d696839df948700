/*
 * Handles the reply to the clear-all delete request. Success dismisses the confirm dialog and
 * passes the returned cart content to the invalid-clear holder's listener, if one is set. Both the
 * listener and the context are reached through the holder of the parent ClearAllConfirmListener.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.utils.ActivityNavigator;

final class ClearCartCallback extends ApiCallback<ShoppingCartInfo> { //删除购物车

    final ClearAllConfirmListener parent;
    final DialogInterface dialog;

    ClearCartCallback(ClearAllConfirmListener clearAllConfirmListener, DialogInterface dialogInterface) {
        this.parent = clearAllConfirmListener;
        this.dialog = dialogInterface;
    }

    @Override
    public boolean shouldRedirectOnServerError() {
        return true;
    }

    @Override
    public void onSuccess(BaseDTO data) {
        super.onSuccess(data);
        ShoppingCartInfoContent info = ((ShoppingCartInfo) data).content;
        // This class dismisses the dialog only on success; its own 524 branch leaves the dialog
        // open.
        this.dialog.dismiss();
        if (this.parent.holder.listener != null) {
            // The false first argument matches the call made by the quantity-update callback.
            this.parent.holder.listener.onCartInfoLoaded(false, info);
        }
    }

    @Override
    public void onAlert(BaseDTO data) {
        // Code 524 refreshes the cart through the listener and shows a global mask; other codes
        // use the default alert handling. data must be non-null here.
        if (data.code == 524) {
            if (this.parent.holder.listener != null) {
                this.parent.holder.listener.onCartRefresh();
            }
            ActivityNavigator.openGlobalMask(this.parent.holder.context, data.alert);
            return;
        }
        super.onAlert(data);
    }
}
