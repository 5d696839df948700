/*
 * Handles the answer to changing which cart items are selected. A returned cart replaces the
 * fragment's copy and redraws it; otherwise the cart is requested again. On errors and alerts the
 * adapter is redrawn so rows show the data it still holds.
 */
package com.mia.miababy.module.shopping.cart;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;

final class CartSelectCallback extends ApiCallback<ShoppingCartInfo> {

    final ShoppingCartFragment fragment;

    CartSelectCallback(ShoppingCartFragment shoppingCartFragment) {
        this.fragment = shoppingCartFragment;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (this.fragment.getActivity() != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        super.onSuccess(result);
        if (this.fragment.getActivity() != null) {
            ShoppingCartInfoContent content = ((ShoppingCartInfo) result).content;
            // A response with content replaces cartInfo directly; a response without content
            // triggers a request for the whole cart.
            if (content != null) {
                this.fragment.cartInfo = content;
                this.fragment.updateCartView();
                return;
            }
            this.fragment.requestCartInfo(true);
        }
    }

    @Override
    public final void onAlert(BaseDTO alertBody) {
        if (this.fragment.getActivity() != null) {
            // Alert code 524 refreshes the cart and opens the global mask with the alert text.
            if (alertBody != null && alertBody.code == 524) {
                this.fragment.onCartRefresh();
                ActivityNavigator.openGlobalMask(this.fragment.getActivity(), alertBody.alert);
            }
            // Any alert received while the fragment is attached redraws the list, whether or not
            // it was 524.
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true, unlike the other cart callbacks here, which keep the base class default.
     */
    @Override
    public final boolean shouldRedirectOnServerError() {
        return true;
    }

    /**
     * Closes any progress dialog as the answer arrives; the cast assumes the host is a
     * BaseActivity.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (this.fragment.getActivity() != null) {
            ((BaseActivity) this.fragment.getActivity()).dismissProgressLoading();
        }
    }
}
