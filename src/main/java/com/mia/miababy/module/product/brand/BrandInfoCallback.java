/*
 * Handles the brand-info request for BrandDetailActivity. On success it stores the brand and shows
 * the share button only when share info came back. It then requests coupons and passes the
 * recommendation data to the activity. Errors show a full-page error before the header has data,
 * and only a toast afterwards.
 */
package com.mia.miababy.module.product.brand;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BrandInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.utils.AppUtils;

final class BrandInfoCallback extends ApiCallback<BrandInfoDTO> {

    final BrandDetailActivity activity;

    BrandInfoCallback(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(final VolleyError error) {
        // A null header brand means nothing has been shown yet, so the whole page switches to the
        // network-error state instead.
        if(this.activity.headerView.getData() == null) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // Returns false; errors are reported by onError here.
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        BrandInfoDTO dto = (BrandInfoDTO) baseDTO;
        if(dto != null && dto.brand != null) {
            // Stored in a static field of the activity, not on this instance.
            BrandDetailActivity.brand = dto.brand.item_brand_info;
            if (dto.brand.share_info != null) {
                if (activity.shareInfo == null) {
                    activity.shareInfo = new MYShareInfo();
                }
                activity.shareInfo.shareInfo = dto.brand.share_info;
                activity.header.getRightButton().setVisibility(View.VISIBLE);
            } else {
                activity.header.getRightButton().setVisibility(View.GONE);
            }
            BrandDetailActivity.receiveBrandCoupons(activity);
            BrandDetailActivity.onBrandInfoLoaded(activity, dto.brand.recommend_info, dto.brand.recommend_brand_id);
        }
    }
    @Override
    public final void onStart() {
        activity.pageLoadingView.hideLoading();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        activity.pageLoadingView.showEmpty();
        // The server's alert text replaces the default empty message when present.
        if (baseDTO != null && baseDTO.alert != null) {
            activity.pageLoadingView.setEmptyText(baseDTO.alert);
        }
    }
}
