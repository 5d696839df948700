/*
 * Handles the summary request that starts the income screen. On success it shows the content,
 * fills the header, adds it to the header container and then chains the first list request with
 * status 0. A network error shows the full-page error view. A server alert does the same only when
 * no rows are loaded yet; otherwise it shows a toast, leaving the current list in place.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusIncomeSummaryDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class IncomeSummaryCallback extends ApiCallback<PlusIncomeSummaryDTO> {

	final IncomeActivity activity;

	IncomeSummaryCallback(IncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
    public final void onError(VolleyError error) {
        super.onError(error);
		this.activity.pageLoadingView.showNetworkError();
    }

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		// When the list is still empty there is nothing to fall back on, so the alert is routed to
		// onError, which shows the network-error page.
		if (this.activity.incomeList.isEmpty()) {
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
    public final void onData(PlusIncomeSummaryDTO plusIncomeSummaryDTO) {
		super.onData(plusIncomeSummaryDTO);
		this.activity.pageLoadingView.showContent();
		if (plusIncomeSummaryDTO.content != null) {
			this.activity.headerView.setSummary(plusIncomeSummaryDTO.content.today_income,
					plusIncomeSummaryDTO.content.total_income, plusIncomeSummaryDTO.content.top_tips_info);
			// The header is added only when the response carries content.
			this.activity.headerContainer.addView(this.activity.headerView);
		}
		// The list request is made even when the summary content is null, using the activity's
		// current page and status 0.
		this.activity.loadIncomeList(this.activity.page, 0);
    }

}
