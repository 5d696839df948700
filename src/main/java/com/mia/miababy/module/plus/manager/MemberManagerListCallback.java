/*
 * Handles the response for one page of the member list. It appends results to the activity's
 * memberList, updates the paging state in noMoreData and nextPage, and refreshes the adapter.
 * Network errors and alerts only show a toast, so the list stays as it was.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusMemberManagerListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class MemberManagerListCallback extends ApiCallback {

	final MemberManagerListActivity activity;
	final int page;

	MemberManagerListCallback(MemberManagerListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.activity.recyclerView.refreshComplete();
		this.activity.loading = false;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		PlusMemberManagerListDTO dto = (PlusMemberManagerListDTO)baseDTO;
		super.onSuccess(dto);

		this.activity.pageLoadingView.showContent();

		if (dto.content != null && dto.content.member_list != null && !dto.content.member_list.isEmpty()) {
			this.activity.memberList.addAll(dto.content.member_list);
			this.activity.noMoreData =  false;
		} else {
			// An empty result on page 1 adds a single plain MYData, which the adapter draws as the
			// empty-state image; an empty later page only stops paging.
			if (this.page == 1) {
				this.activity.memberList.add(new MYData());
			}
			this.activity.noMoreData = true;
		}

		// nextPage advances even after an empty page: page 3 returning nothing sets nextPage to 4
		// with noMoreData true, so load-more stops there.
		this.activity.nextPage = this.page + 1;

		this.activity.adapter.notifyDataSetChanged();
	}


}
