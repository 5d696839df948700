/*
 * Handles the member summary response by binding it into the summary header, then requesting the
 * first member page, so the list is requested only after the summary succeeds. Errors show the
 * full-page network error; an alert does that only while memberList is empty and shows a toast
 * otherwise.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSummaryDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.utils.AppUtils;

final class MemberManagerSummaryCallback extends ApiCallback {

	final MemberManagerListActivity activity;

	MemberManagerSummaryCallback(MemberManagerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		this.activity.pageLoadingView.showNetworkError();
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		if (this.activity.memberList.isEmpty()) {
			// Passing null to onError reuses the full-page error when nothing is shown yet.
			this.onError(null);
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.activity.recyclerView.refreshComplete();
		this.activity.loading = false;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		PlusSummaryDTO dto = (PlusSummaryDTO)baseDTO;
		super.onSuccess(dto);

		this.activity.pageLoadingView.showContent();
		if (dto.content != null) {
			PlusDataInfo data = dto.content.plus_increase_count;
			// Type 2 makes the header show the member total title.
			data.type = 2;
			this.activity.summaryView.bind(data, dto.content.top_tips_info);
		}

		// Page 1 is requested even when content is null, so the list still loads.
		MemberManagerListActivity.loadMemberList(this.activity, 1);
	}

}
