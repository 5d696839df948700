/*
 * Builds the plus manager list from one response: a cash row, then fan and member data cards when
 * present, then a final entry for the function grid. It also passes the content, or null, to the
 * activity's summary. Errors show the full-page network error; an alert does that only while the
 * list is still empty.
 */
package com.mia.miababy.module.plus.manager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusManagerDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.utils.AppUtils;

final class PlusManagerCallback extends ApiCallback {

	final PlusManagerActivity activity;

	PlusManagerCallback(PlusManagerActivity activity) {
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
		if (this.activity.dataList.isEmpty()) {
			this.onError(null);
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		this.activity.listView.refreshComplete();
		this.activity.loading = false;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		PlusManagerDTO dto = (PlusManagerDTO)baseDTO;
		super.onSuccess(dto);

		this.activity.pageLoadingView.showContent();
		if (dto.content != null) {
			// The cash row comes before the data cards and is added even when account_cash is
			// empty, in which case AccountCashView shows zero.
			AccountCashItem cashItem = new AccountCashItem(this.activity);
			cashItem.cashAmount = dto.content.account_cash;
			this.activity.dataList.add(cashItem);
			if (dto.content.plus_fans_count != null) {
				PlusDataInfo fans = dto.content.plus_fans_count;
				// Types 1 and 2 make PlusDataModuleView show the fan or member titles and route
				// its taps.
				fans.type = 1;
				this.activity.dataList.add(fans);
			}
			if (dto.content.plus_member_count != null) {
				PlusDataInfo member = dto.content.plus_member_count;
				member.type = 2;
				this.activity.dataList.add(member);
			}
			this.activity.bindSummary(dto.content);
		} else {
			this.activity.bindSummary(null);
		}
		// This plain MYData is added even without content, so every successful load has a function
		// grid row; the adapter maps it to FunctionGridView.
		this.activity.dataList.add(new MYData());
		this.activity.adapter.notifyDataSetChanged();
	}

}
