/*
 * Handles the subject detail request for SubjectDetailActivity and switches the page between
 * content, empty and network-error states. onError and onAlert branch on activity.subject, which
 * stays null until onData stores a subject. With no subject loaded, a failure takes over the whole
 * page and hides the bottom bar and separator; once one is loaded, a failure only shows a toast. A
 * successful load binds the subject, requests the "hot" comment list, opens the share dialog when
 * showShareDialog is set, and shows the content.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class SubjectDetailCallback extends ApiCallback {
	final SubjectDetailActivity activity;

	SubjectDetailCallback(SubjectDetailActivity subjectDetailActivity) {
		super();
		this.activity = subjectDetailActivity;
	}

	@Override
	public final void onError(VolleyError error) {
		if (activity.subject == null) {
			activity.bottomBar.setVisibility(View.GONE);
			activity.bottomSeparator.setVisibility(View.GONE);
			activity.pageLoadingView.showNetworkError();
			// The header's right button is hidden only on a first-load failure; onStart sets it
			// visible again.
			activity.mHeader.getRightButton().setVisibility(View.GONE);
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		if (activity.subject != null) {
			AppUtils.showToast(baseDTO.alert);
		} else {
			activity.pageLoadingView.setEmptyText(baseDTO.alert);
			activity.bottomBar.setVisibility(View.GONE);
			activity.bottomSeparator.setVisibility(View.GONE);
			activity.pageLoadingView.showEmpty();
		}
	}

	@Override
	public final void onStart() {
		activity.mHeader.getRightButton().setVisibility(View.VISIBLE);
		SubjectDetailActivity.finishLoading(activity);
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		GroupSubjectDto groupSubjectDto = (GroupSubjectDto) baseDTO;
		// Overwrites any earlier subject, so a later response without subject_info clears it and
		// shows the empty page. It is stored before bindSubjectDetail and loadCommentList, which
		// are given only the activity.
		activity.subject = groupSubjectDto != null && groupSubjectDto.content != null && groupSubjectDto.content.subject_info != null ? groupSubjectDto.content.subject_info : null;
		if (activity.subject != null) {
			SubjectDetailActivity.bindSubjectDetail(activity);
            activity.loadCommentList("hot", false);
            if (activity.showShareDialog) {
                activity.onEventShareDialog();
            }
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.bottomSeparator.setVisibility(View.VISIBLE);
            activity.pageLoadingView.showContent();
		} else {
			activity.bottomBar.setVisibility(View.GONE);
			activity.bottomSeparator.setVisibility(View.GONE);
			activity.pageLoadingView.showEmpty();
		}
	}
}
