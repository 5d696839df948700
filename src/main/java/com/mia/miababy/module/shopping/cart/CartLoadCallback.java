/*
 * Receives the result of a cart reload for ShoppingCartFragment. Each handler first checks that
 * the fragment still has an activity and is added, so a reply that arrives after the fragment has
 * left does nothing. Success stores the returned content in fragment.cartInfo and redraws through
 * updateCartView. A network error or an alert shows the fragment's load error, except code 524,
 * which refreshes the cart and opens a global mask.
 */
package com.mia.miababy.module.shopping.cart;

import android.util.Log;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.chat.ChatManager;
import com.mia.miababy.utils.chat.TrailActionBuilder;

// 刷新购物车的请求回调
final class CartLoadCallback extends ApiCallback<ShoppingCartInfo> {

    final ShoppingCartFragment fragment;

    CartLoadCallback(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        if(fragment.getActivity() != null && fragment.isAdded()){
            fragment.showLoadError(true, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(fragment.getActivity() != null && fragment.isAdded()){
            // Stops both the list's pull-to-refresh indicator and the activity's progress loading.
            fragment.listView.onRefreshComplete();
            ((BaseActivity)fragment.getActivity()).dismissProgressLoading();
        }
    }

    @Override
    public void onSuccess(BaseDTO data) {
        super.onSuccess(data);
        if(fragment.getActivity() != null){
            if(!fragment.isAdded()){
                Log.e("ShoppingCartFragment", "fragment is deattach");
                return;
            }
            ShoppingCartInfo cartInfo = (ShoppingCartInfo) data;
            fragment.cartInfo = cartInfo.content;
            fragment.updateCartView();

            // 小能
            if (fragment.cartInfo != null && fragment.cartInfo.row_infos != null && !fragment.cartInfo.row_infos.isEmpty()) {
                ChatManager.sendTrailAction(new TrailActionBuilder().build().setTtl(this.fragment.getString(R.string.xiaoneng_trail_card_title)).setUrl("https://www.shop.example/cart"));
            }
        }
    }
    @Override
    public void onAlert(BaseDTO data) {
        if(fragment.getActivity() != null && fragment.isAdded()){
            if (data != null && data.code == 524) {
                fragment.onCartRefresh();
                ActivityNavigator.openGlobalMask(fragment.getActivity(), data.alert);
            } else {
                // showLoadError gets true as its first argument for network errors in onError and
                // false here. The alert text is passed along, or null when data is null.
                fragment.showLoadError(false, data == null ? null : data.alert);
            }
        }
    }

    @Override
    public boolean shouldRedirectOnServerError() {
        return true;
    }
}
