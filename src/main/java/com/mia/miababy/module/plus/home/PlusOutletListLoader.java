/*
 * Loads pages of time-limited outlets for the plus home list and handles the DataListHolder paging
 * events. load builds parameters from the fragment's channel, its optional site and tab index, and
 * the holder's page number, then hands the response to PlusOutletListParser. loadMore sends the
 * same request. Set, appended and replaced items all refresh the adapter and load-more footer in
 * the same way.
 */
package com.mia.miababy.module.plus.home;

import android.text.TextUtils;

import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusOutletListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestCallback;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class PlusOutletListLoader extends DataListHolder {
	final PlusHomeFragment fragment;

	PlusOutletListLoader(PlusHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void load(RequestCallback callback) {
		String channelId = this.fragment.channelId;
		String outletId = this.fragment.outletId;
		int pageNumber = getPageNumber();
		int pageIndex = this.fragment.pageIndex;
		PlusOutletListParser plusOutletListParser = new PlusOutletListParser(
				this, callback);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("id", channelId);
		if (!TextUtils.isEmpty(outletId)) {
			params.put("site", outletId);
		}
		params.put("page", Integer.valueOf(pageNumber));
		// A pageIndex of 0 is sent as tab 1.
		params.put("is_tab", Integer.valueOf(pageIndex != 0 ? pageIndex : 1));
		PlusApi.requestWithParams("/plus/timeLimitOutlets",
				PlusOutletListDTO.class, plusOutletListParser, params);
	}

	@Override
	public final void loadMore(RequestCallback callback) {
		load(callback);
	}

	@Override
	protected final void onItemsSet(ArrayList<? extends MYData> arraylist) {
		onItemsReplaced(arraylist);
	}

	@Override
	protected final void onItemsAppended(ArrayList<? extends MYData> arraylist) {
		onItemsReplaced(arraylist);
	}

	@Override
	protected final void onItemsReplaced(ArrayList<? extends MYData> arraylist) {
		if (fragment.getActivity() != null) {
			fragment.adapter.notifyDataSetChanged();
			// An empty or null page tells the list there is nothing more to load.
			fragment.refreshListView.onLoadMoreComplete(arraylist == null
					|| arraylist.isEmpty());
			// With tabs shown and getPageNumber() at 2, a scroll task is posted so it runs after
			// the list has taken in the new rows.
			if (fragment.showTab && getPageNumber() == 2) {
				fragment.refreshListView.post(new PlusHomeScrollTask(this));
			}
		}
	}

	@Override
	protected final void onLoadFailed() {
		// A first-page failure with no outlets yet shows the full-page network error, and any
		// other failure only shows a toast.
		if (getPageNumber() == 1 && fragment.outletList.isEmpty()) {
			fragment.pageLoadingView.showNetworkError();
			return;
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
			return;
		}
	}

	@Override
	protected final void onLoadFinished() {
		fragment.refreshListView.onRefreshComplete();
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
			return;
		} else {
			return;
		}
	}

	@Override
	protected final void onReloadStart() {
	}
}
