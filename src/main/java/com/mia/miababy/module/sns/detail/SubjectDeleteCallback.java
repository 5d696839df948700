/*
 * Handles the answer to deleting the current subject. When content is present, the subject's
 * status is set to 0 and the detail activity closes. Network errors and alert responses both show
 * the same network-error toast.
 */
package com.mia.miababy.module.sns.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class SubjectDeleteCallback extends ApiCallback<BooleanBaseDto> {
	
	final SubjectDetailActivity activity;
	
	SubjectDeleteCallback(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		activity.pageLoadingView.hideLoading();
	}
	
	@Override
	protected final boolean shouldShowError() {
		return false;
	}
	
	@Override
	public final void onError(VolleyError volleyError) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}
	
	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		BooleanBaseDto data = (BooleanBaseDto) baseDTO;
		// A response without content leaves the subject and the activity as they are.
		if(data.content != null){
			activity.subject.status = 0;
            activity.finish();
		}
	}
}
