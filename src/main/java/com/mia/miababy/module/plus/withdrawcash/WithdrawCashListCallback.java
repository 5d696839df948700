/*
 * Handles the response for one page of the withdrawal list and writes the results into the
 * activity's shared state. onStart ends the refresh and clears the loading flag. onData stores the
 * DTO for the withdraw button, appends rows or an empty placeholder, and sets noMoreData. It binds
 * the header on page 1 and then advances currentPage. Errors go to the network-error page.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusWithdrawCashDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class WithdrawCashListCallback extends ApiCallback {

	final WithdrawCashListActivity activity;

	final int page;

	WithdrawCashListCallback(WithdrawCashListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}
	
	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		activity.pageLoadingView.showNetworkError();
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		// If rows are already shown, an alert only shows a toast and keeps the list; if there are
		// none, it falls back to the error page.
		if (activity.dataList.isEmpty()) {
			onError(null);
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.listView.refreshComplete();
		activity.loading = false;
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		PlusWithdrawCashDTO data = (PlusWithdrawCashDTO)baseDTO;
		super.onData(data);
		activity.cashData = data;
		activity.pageLoadingView.showContent();
		activity.withdrawButton.setVisibility(View.VISIBLE);
		// Null content, a null list and an empty list all count as empty and stop further paging.
		if (data.content == null || data.content.extract_list == null || data.content.extract_list.isEmpty()) {
			if (page == 1) {
				// placeholder item rendered as the empty view
				activity.dataList.add(new MYData());
			}
			activity.noMoreData = true;
		} else {
			activity.dataList.addAll(data.content.extract_list);
			activity.noMoreData = false;
		}
		if (page == 1 && data.content != null) {
			activity.headerHelper.bind(data.content.cash_price, data.content.plus_top_tips);
			activity.headerContainer.addView(activity.headerHelper);
		}
		// This advances even for an empty page, e.g. an empty page 1 leaves [placeholder],
		// noMoreData true and currentPage 2.
		activity.currentPage = page + 1;
		activity.adapter.notifyDataSetChanged();
	}
}
