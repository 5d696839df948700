/*
 * Handles the answer to a move-to-favorites request. It toasts the result, then asks the fragment
 * to delete the SKUs the cart currently has selected.
 */
package com.mia.miababy.module.shopping.cart;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class CartCollectCallback extends ApiCallback<CollectResult> {

    final ShoppingCartFragment fragment;

    CartCollectCallback(ShoppingCartFragment shoppingCartFragment) {
        this.fragment = shoppingCartFragment;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        String message;
        // Uses the server message if there is one, else the built-in success text; a null result,
        // as passed from onAlert, also takes the built-in text.
        if (data == null || TextUtils.isEmpty(message = ((CollectResult) data).getMessage())) {
            AppUtils.showToastRes(R.string.shopping_cart_collect_success);
        } else {
            AppUtils.showToast(message);
        }
        // Deletion uses whatever SKUs are selected at this moment, and cartInfo must be non-null
        // here.
        if (!TextUtils.isEmpty(this.fragment.cartInfo.getSelectedSkuId())) {
            this.fragment.deleteCartItems(this.fragment.cartInfo.getSelectedSkuId());
        }
    }

    @Override
    public final void onAlert(BaseDTO alertBody) {
        // Alert code 1613 is handled like a success: the default toast shows and the selected
        // items are still deleted.
        if (alertBody != null && alertBody.code == 1613) {
            onSuccess((BaseDTO) null);
        } else if (alertBody != null && !TextUtils.isEmpty(alertBody.alert)) {
            AppUtils.showToast(alertBody.alert);
        } else {
            AppUtils.showToastRes(R.string.shopping_cart_collect_fail);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Skipped when the fragment is detached; the cast assumes the host is a BaseActivity.
        if (this.fragment.getActivity() != null) {
            ((BaseActivity) this.fragment.getActivity()).dismissProgressLoading();
        }
    }
}
