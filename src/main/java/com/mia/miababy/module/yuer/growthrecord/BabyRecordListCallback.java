/*
 * Handles pages of the home record list requested when recordType is 1. Each page is appended to
 * the activity's records, and the last record's date becomes the cursor for the next loadData
 * call.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BabyRecordDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.BabyRecord;

import java.util.List;

final class BabyRecordListCallback extends ApiCallback {
	
	final YuerGrowthRecordActivity activity;
	
	BabyRecordListCallback(YuerGrowthRecordActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void onError(VolleyError error) {
		// With nothing on screen yet, the full-page network error is shown; otherwise the base
		// class handles the error and the loaded records stay visible.
		if (activity.records.isEmpty()) {
			activity.loadingView.showNetworkError();
		} else {
			super.onError(error);
		}
	}
	
	@Override
	public final void onAlert(BaseDTO baseDTO) {
		activity.loadingView.showEmpty();
	}

	@Override
	public final void onStart() {
		activity.loading = false;
		activity.recordListView.onRefreshComplete();
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		BabyRecordDto dto = (BabyRecordDto) baseDTO;
		// A null afterDate marks a first page (after onCreate, a pull-to-refresh or onNewIntent).
		// That response becomes recordDto, whose header fields the adapter reads, and the old
		// records are dropped.
		if(activity.afterDate == null) {
			activity.recordDto = dto;
			activity.records.clear();
		}
		List<BabyRecord> lists = dto.content.baby_record_list;
		if(lists != null && !lists.isEmpty()) {
			activity.records.addAll(lists);
			// Example: a page whose last record is dated D sets afterDate to D, so the next
			// request sends after_date=D.
			activity.afterDate = lists.get(lists.size() - 1).date;
		}
		activity.adapter.notifyDataSetChanged();
		activity.loadingView.showContent(!activity.records.isEmpty());
		activity.loadingView.showEmpty(activity.records.isEmpty());
		activity.mHeader.setVisibility(activity.records.isEmpty() ? View.GONE : View.VISIBLE);
		// An empty or missing page stops LoadMoreListener from requesting more, until a refresh
		// resets the flag.
		activity.noMoreData = lists == null || lists.isEmpty();
	}

}
