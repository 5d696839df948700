/*
 * Receives the coupon category list for the member activity and hands the categories to it. A
 * failure shows a network-error toast instead of the base callback's error display.
 */
package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MiBeanCouponCategoryDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class MemberCategoryCallback extends ApiCallback {
	final MemberActivity activity;

	MemberCategoryCallback(MemberActivity memberActivity) {
		this.activity = memberActivity;
	}

	@Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clears the activity's loading flag as soon as the request starts, not when it completes.
        this.activity.loading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MiBeanCouponCategoryDTO miBeanCouponCategoryDTO = (MiBeanCouponCategoryDTO) baseDTO;
        super.onData(miBeanCouponCategoryDTO);
        // Expects content to be present; the categories are passed on as received.
        this.activity.setCouponCategories(miBeanCouponCategoryDTO.content.categorys);
    }
}
