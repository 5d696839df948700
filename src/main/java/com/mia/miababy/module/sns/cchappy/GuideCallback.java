/*
 * Handles the guide-line request for ClearHappyActivity and drives its pageLoadingView. Valid
 * content is passed to the activity's static bindActive. Alert code 1126 is treated as showing
 * content. Any other alert code, like a network error, shows the network error state.
 */
package com.mia.miababy.module.sns.cchappy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappyGuideLineDto;

final class GuideCallback extends ApiCallback {
    final ClearHappyActivity activity;

    GuideCallback(ClearHappyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // For code 1126 no data is bound; the page only leaves the loading state.
        if (data.code == 1126) {
            activity.pageLoadingView.showContent();
        } else {
            activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Content is shown as soon as the answer arrives.
        activity.pageLoadingView.showContent();
    }

    @Override
    public final void onData(BaseDTO dto) {
        ClearHappyGuideLineDto data = (ClearHappyGuideLineDto) dto;
        // All three levels must be present before binding. Otherwise the view stays in the state
        // onStart already set.
        if (data != null && data.content != null && data.content.active_info != null) {
            ClearHappyActivity.bindActive(activity, data.content.active_info);
            activity.pageLoadingView.showContent();
        }
    }
}
