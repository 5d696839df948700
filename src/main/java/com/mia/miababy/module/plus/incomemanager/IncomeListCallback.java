/*
 * Handles the response to one income-list request, made for a given status filter and page. On
 * success it commits that status to the activity and fills or extends incomeList. It then sets
 * activity.page to the next page and sets noMoreData, which IncomeLoadMoreListener checks before
 * paging on. Failures only show a toast, so rows already on screen stay. onRequestFinish ends the
 * pull-to-refresh animation and clears the activity's loading flag, allowing the next request.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusIncomeListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class IncomeListCallback extends ApiCallback<PlusIncomeListDTO> {

	final IncomeActivity activity;
	final int status;
	final int page;

	IncomeListCallback(IncomeActivity activity, int status, int page) {
		this.activity = activity;
		this.status = status;
		this.page = page;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onRequestFinish() {
		super.onRequestFinish();
		this.activity.refreshList.refreshComplete();
		this.activity.loading = false;
	}

	@Override
	public final void onData(PlusIncomeListDTO plusIncomeListDTO) {
		super.onData(plusIncomeListDTO);
		// The status is stored only when data arrives, so later load-more calls keep using the
		// filter that last succeeded.
		this.activity.status = this.status;
		this.activity.pageLoadingView.showContent();

		// Page 1 is a fresh load: the list scrolls to the top and the old rows are dropped before
		// the new ones are added.
		if (this.page == 1) {
			this.activity.refreshList.getRefreshableView().scrollToPosition(0);
			this.activity.incomeList.clear();
		}

		if (plusIncomeListDTO.content != null && plusIncomeListDTO.content.share_income_list != null && !plusIncomeListDTO
				.content.share_income_list.isEmpty()) {
			this.activity.incomeList.addAll(plusIncomeListDTO.content.share_income_list);
			this.activity.noMoreData = false;
		} else {
			// a plain MYData stands for the empty-state row
			if (this.page == 1) {
				this.activity.incomeList.add(new MYData());
			}
			this.activity.noMoreData = true;
		}

		// The page advances even when the result is empty; for example, a page-1 response sets
		// activity.page to 2.
		this.activity.page = this.page + 1;
		this.activity.adapter.notifyDataSetChanged();
	}
}
