/*
 * Handles the order income detail response for OrderIncomeDetailActivity. New detail entries are
 * appended to orderIncomeList and the list adapter is notified. A network error shows the
 * full-page error view. An alert does the same only when the list is still empty; otherwise it
 * shows a toast. onRequestFinish stops the refresh animation and clears the loading flag.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusOrderIncomeDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class OrderIncomeDetailCallback extends ApiCallback<PlusOrderIncomeDTO> {

	final OrderIncomeDetailActivity activity;

	OrderIncomeDetailCallback(OrderIncomeDetailActivity activity) {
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
		if (this.activity.orderIncomeList.isEmpty()) {
			this.onError(null);
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

    @Override
    public final void onRequestFinish() {
        super.onRequestFinish();
		this.activity.listView.refreshComplete();
        this.activity.loading = false;
    }

    @Override
    public final void onData(PlusOrderIncomeDTO plusOrderIncomeDTO) {
		super.onData(plusOrderIncomeDTO);
		this.activity.pageLoadingView.showContent();
		if (plusOrderIncomeDTO.content != null && plusOrderIncomeDTO.content.detail_list != null && !plusOrderIncomeDTO
				.content.detail_list.isEmpty()) {
			// Entries are appended and the list is never cleared here, so each successful response
			// adds to the rows already shown.
			this.activity.orderIncomeList.addAll(plusOrderIncomeDTO.content.detail_list);
		}
		// The adapter is notified even when nothing was added.
		this.activity.adapter.notifyDataSetChanged();
    }

}
