/*
 * Handles the reply to publishing a material. Errors and alerts are left to the base callback. A
 * success sets RESULT_OK and finishes the publish activity.
 */
package com.mia.miababy.module.plus.material;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PostSubject;

final class PlusMaterialPublishSubmitCallback extends ApiCallback{

	private final PlusMaterialPublishActivity activity;

	PlusMaterialPublishSubmitCallback(PlusMaterialPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		super.onAlert(dto);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Progress loading is hidden here, so onError, onAlert and onSuccess do not hide it
		// themselves.
		activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		PostSubject postSubject = (PostSubject) baseDTO;
		// The base callback still runs first, before the result is set and the activity finishes.
		super.onSuccess(postSubject);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
