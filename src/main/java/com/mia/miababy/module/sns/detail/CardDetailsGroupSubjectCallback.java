/*
 * Handles loading the group subject shown by the card detail activity. Every failure path first
 * hides the bottom bar. Whether a subject is already loaded then decides between a full-page state
 * and a toast. onStart hides the loading view and resets the requesting flag.
 */
package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

/**
 * Loads the group subject. On success it stores the subject, then calls bindSubject and
 * loadPreviewComments in that order.
 */
final class CardDetailsGroupSubjectCallback extends ApiCallback<GroupSubjectDto> {
    final CardDetailsActivity activity;

    CardDetailsGroupSubjectCallback(CardDetailsActivity cardDetailsActivity) {
        this.activity = cardDetailsActivity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        this.activity.hideBottomBar();
        // No subject yet means nothing to keep on screen, so the page shows the network error
        // view.
        if (this.activity.groupSubject == null) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The subject goes on the activity first, because bindSubject and loadPreviewComments
        // receive only the activity.
        this.activity.groupSubject = ((GroupSubjectDto) baseDTO).content;
        CardDetailsActivity.bindSubject(this.activity);
        CardDetailsActivity.loadPreviewComments(this.activity);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        this.activity.hideBottomBar();
        // A loaded subject keeps the page and only toasts the alert. With none, the page becomes
        // an empty view showing the alert text.
        if (this.activity.groupSubject != null) {
            AppUtils.showToast(baseDTO.alert);
            return;
        }
        this.activity.pageLoadingView.setEmptyText(baseDTO.alert);
        this.activity.pageLoadingView.showEmpty();
    }

    @Override
    public final void onStart() {
        this.activity.pageLoadingView.hideLoading();
        CardDetailsActivity.resetRequesting(this.activity);
    }
}
