/*
 * Handles one self-saving list response for a given status and page. On success it commits the
 * status, clears the list when the page is 1, and appends the returned rows or a single
 * empty-state row. It then sets activity.page to the next page and sets noMoreData for
 * SelfSaveLoadMoreListener. Errors and alerts only show a toast. onRequestFinish stops the refresh
 * animation and clears the loading flag so the next request can run.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSaveMoneyListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class SelfSaveListCallback extends ApiCallback<PlusSaveMoneyListDTO> {

	final SelfSaveMoneyActivity activity;
	final int status;
	final int page;

	SelfSaveListCallback(SelfSaveMoneyActivity activity, int status, int page) {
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
	public final void onData(PlusSaveMoneyListDTO summaryDTO) {
		super.onData(summaryDTO);
		this.activity.loadingView.showContent();
		// The status is stored only on success, so load-more keeps requesting the filter that last
		// returned data.
		this.activity.status = this.status;

		// Page 1 replaces the list: scroll to the top, then drop the old rows.
		if (this.page == 1) {
			this.activity.refreshList.getRefreshableView().scrollToPosition(0);
			this.activity.dataList.clear();
		}

		if (summaryDTO.content != null && summaryDTO.content.self_saving_list != null && !summaryDTO.content
				.self_saving_list.isEmpty()) {
			this.activity.dataList.addAll(summaryDTO.content.self_saving_list);
			this.activity.noMoreData = false;
		} else {
			// a plain MYData stands for the empty-state row
			if (this.page == 1) {
				this.activity.dataList.add(new MYData());
			}
			this.activity.noMoreData = true;
		}

		// The page advances even when the result is empty; a page-1 response sets activity.page to
		// 2.
		this.activity.page = this.page + 1;
		this.activity.adapter.notifyDataSetChanged();
	}
}
