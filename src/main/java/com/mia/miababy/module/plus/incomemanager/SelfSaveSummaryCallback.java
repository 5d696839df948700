package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSaveMoneySummaryDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

/**
 * Handles the self-saving summary request. On success it shows the content, fills summaryView,
 * adds it to the header container and then requests the list with status 0. A network error shows
 * the full-page error view. An alert does the same only when dataList is still empty; otherwise it
 * shows a toast and the loaded rows stay.
 */
final class SelfSaveSummaryCallback extends ApiCallback<PlusSaveMoneySummaryDTO> {

	final SelfSaveMoneyActivity activity;

	SelfSaveSummaryCallback( SelfSaveMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
    public final void onError(VolleyError error) {
        super.onError(error);
		this.activity.loadingView.showNetworkError();
    }

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		// With no rows loaded, the alert is routed to onError so the page shows the network-error
		// view.
		if (this.activity.dataList.isEmpty()) {
			this.onError(null);
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	public final void onRequestFinish() {
		super.onRequestFinish();
		this.activity.refreshList.refreshComplete();
		this.activity.loading = false;
	}

    @Override
    public final void onData(PlusSaveMoneySummaryDTO summaryDTO) {
		super.onData(summaryDTO);
		this.activity.loadingView.showContent();
		if (summaryDTO.content != null) {
            this.activity.summaryView.setData(summaryDTO.content.total_saving, summaryDTO.content.top_tips_info);
			// summaryView is added only when the response carries content.
			this.activity.headerContainer.addView(this.activity.summaryView);
		}
		// The list request goes out even when the summary content is null, using the activity's
		// current page and status 0.
		this.activity.loadList(this.activity.page, 0);
    }

}
