/*
 * Handles the answer to deleting cart items. The server returns the updated cart, which replaces
 * the fragment's copy and redraws the view, and failures are toasted.
 */
package com.mia.miababy.module.shopping.cart;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class CartDeleteCallback extends ApiCallback<ShoppingCartInfo> {

    final ShoppingCartFragment fragment;

    CartDeleteCallback(ShoppingCartFragment shoppingCartFragment) {
        this.fragment = shoppingCartFragment;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        super.onSuccess(data);
        // A response with content replaces cartInfo directly; a response without content triggers
        // a new request for the whole cart.
        ShoppingCartInfoContent content = ((ShoppingCartInfo) data).content;
        if (content != null) {
            this.fragment.cartInfo = content;
            this.fragment.updateCartView();
            return;
        }
        this.fragment.requestCartInfo(true);
    }

    @Override
    public final void onAlert(BaseDTO alertBody) {
        // Shows the server alert, or a generic delete-failure text when there is none.
        if (alertBody != null && !TextUtils.isEmpty(alertBody.alert)) {
            AppUtils.showToast(alertBody.alert);
        } else {
            AppUtils.showToastRes(R.string.shopping_cart_delete_fail);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs only while the fragment is attached; the host must be a BaseActivity.
        if (this.fragment.getActivity() != null) {
            ((BaseActivity) this.fragment.getActivity()).dismissProgressLoading();
        }
    }
}
