/*
 * Handles the response to the single-day request that YuerGrowthRecordActivity.loadData sends when
 * recordType is 0. It stores the detail on the activity, copies its knowledge recommendations into
 * subjects and refreshes the list.
 */
package com.mia.miababy.module.yuer.growthrecord;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BabyRecordDetailDto;
import com.mia.miababy.dto.BaseDTO;

final class BabyRecordDetailCallback extends ApiCallback {
	
	final YuerGrowthRecordActivity activity;
	
	BabyRecordDetailCallback(YuerGrowthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		activity.loadingView.showNetworkError();
	}

	@Override
	public final void onStart() {
		// Clears the activity's loading guard so that loadData and pull-to-refresh can send
		// another request, and stops the list's refresh indicator.
		activity.loading = false;
		activity.recordListView.onRefreshComplete();
		
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		BabyRecordDetailDto detailDto = (BabyRecordDetailDto) baseDTO;
		// A null dto or content leaves the previous detail and the loading view as they were.
		if(detailDto == null || detailDto.content == null) {
			return;
		}
		activity.loadingView.showContent();
		activity.detailDto = detailDto;
		// Recommendations replace subjects only when the list is present and non-empty; otherwise
		// the old subjects stay, and GrowthRecordAdapter.getCount counts rows from them in this
		// mode.
		if(activity.detailDto.content.knowledge_recommend != null && !activity.detailDto.content.knowledge_recommend.isEmpty()) {
			activity.subjects.clear();
			activity.subjects.addAll(activity.detailDto.content.knowledge_recommend);
		}
		activity.adapter.notifyDataSetChanged();
	}

}
