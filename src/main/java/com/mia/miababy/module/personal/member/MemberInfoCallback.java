/*
 * Handles the member template response for the activity. It stores the template and switches the
 * page loading view to content or empty, then shows the template and starts loading coupon
 * categories. Errors show a full-page network error only before any template exists; after that
 * they show a toast. Alerts show the empty state.
 */
package com.mia.miababy.module.personal.member;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MemberTemplateDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class MemberInfoCallback extends ApiCallback<MemberTemplateDto> {
	final MemberActivity activity;

	MemberInfoCallback(MemberActivity memberActivity) {
		this.activity = memberActivity;
	}

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // An earlier template means content is already on screen, so only a toast is shown.
        if (this.activity.templateDto == null) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        this.activity.templateDto = (MemberTemplateDto) baseDTO;
        // The stored template is replaced even when empty; a server alert, if present, becomes the
        // empty-state text.
        if (this.activity.templateDto == null || this.activity.templateDto.content == null) {
            if (!(baseDTO == null || baseDTO.alert == null)) {
                this.activity.pageLoadingView.setEmptyText(baseDTO.alert);
            }
            this.activity.pageLoadingView.showEmpty();
        } else {
            this.activity.pageLoadingView.showContent();
        }
        // Runs in both branches, so categories are requested even for an empty template.
        this.activity.showTemplate();
        this.activity.loadCouponCategories();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.activity.pageLoadingView.showEmpty();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.loading = false;
    }

}
