/*
 * Handles the reply to a follow request sent from the first-access activity. A successful reply
 * closes the activity, while an error or alert reply shows the same follow-error toast and leaves
 * the activity open.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class FollowCallback extends ApiCallback<BooleanBaseDto> {
    final MYGroupFirstAccessActivity activity;

    FollowCallback(MYGroupFirstAccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        AppUtils.showToastRes(R.string.sns_home_oneFollowError);
    }

    @Override
    public void onSuccess(BaseDTO model) {
        // The base success handling runs first, and the activity is finished only after it
        // returns.
        super.onSuccess(model);
        activity.finish();
    }

    @Override
    public void onAlert(BaseDTO model) {
        AppUtils.showToastRes(R.string.sns_home_oneFollowError);
    }
}
