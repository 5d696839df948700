/*
 * Handles the response for a shop's main data: success stores it on the activity and shows it, and
 * an alert shows the shop-empty page. A network error shows a full-page error while no data is
 * held, or a toast once data is held.
 */
package com.mia.miababy.module.shop.cshop;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CShopMainDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ShopMainCallback extends ApiCallback<CShopMainDTO> {
    final ShopMainActivity activity;

    ShopMainCallback(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.detailLoading = false;

        // Whether shopData is already set decides between the full-page error and a toast, so a
        // failed refresh keeps the content already shown.
        if (activity.shopData == null) {
            activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);

        if(baseDTO == null) {
            return;
        }

        // Reuses onStart to end the pull-to-refresh and clear detailLoading before switching to
        // the empty page.
        onStart();
        activity.pageLoadingView.setEmptyText(R.string.shop_cshop_shop_empty_string);
        activity.pageLoadingView.showEmpty();
        activity.contactSellerButton.setVisibility(View.GONE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.listView.onRefreshComplete();
        activity.detailLoading = false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);

        activity.shopData = (CShopMainDTO) baseDTO;

        if (activity.shopData!=null) {
            activity.pageLoadingView.showContent();
        } else {
            activity.pageLoadingView.setEmptyText(R.string.shop_cshop_shop_empty_string);
            activity.pageLoadingView.showEmpty();
        }
        // Called for a null result too, right after the empty page is shown.
        activity.showShopInfo(activity.shopData);
    }
}
