/*
 * Response handler for one page request of the free-coupon list, writing its results straight into
 * FreeCouponListActivity's fields. Page 1 clears the list and resets the rule banner and tips.
 * Every page appends its coupons, sets noMore when it is empty, and advances the activity's page.
 * Errors and alerts both show a full-page error before any data has loaded, and a toast after
 * that.
 */
package com.mia.miababy.module.groupon.free;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponFreeCouponListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class CouponListCallback extends ApiCallback {

    final FreeCouponListActivity activity;
    final int page;

    CouponListCallback(final FreeCouponListActivity activity, final int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onError(final VolleyError e) {
        if (this.activity.dto == null) {
            this.activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(final BaseDTO baseDTO) {
        // Routes server alerts to the same handling as network errors; onError never reads the
        // null it is given.
        this.onError(null);
    }

    @Override
    public final void onRequestFinish() {
        super.onRequestFinish();
        // Clearing loading here lets FreeCouponListActivity.loadCoupons send the next request.
        this.activity.listView.onRefreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onData(final BaseDTO baseDTO) {
        final GrouponFreeCouponListDTO dto = (GrouponFreeCouponListDTO) baseDTO;
        super.onData(dto);
        this.activity.dto = dto;
        this.activity.loadingView.showContent();

        // A page that is empty or missing ends load-more, while a non-empty page keeps it going.
        this.activity.noMore = dto.content == null || dto.content.free_coupon_list == null || dto.content.free_coupon_list.isEmpty();

        if (this.page == 1) {
            this.activity.coupons.clear();
            if (dto.content != null) {
                this.activity.shareDialog.setBanner(dto.content.rule_banner);
                this.activity.tips = dto.content.get_tips;
                this.activity.faceToFaceDialog.setTip(this.activity.tips);
            } else {
                this.activity.shareDialog.setBanner(null);
                this.activity.tips = null;
            }
        }
        if (dto.content != null && dto.content.free_coupon_list != null) {
            this.activity.coupons.addAll(dto.content.free_coupon_list);
        }
        this.activity.adapter.notifyDataSetChanged();
        this.activity.page = this.page + 1;
    }

}
