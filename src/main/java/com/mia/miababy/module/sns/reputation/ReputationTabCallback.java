/*
 * Chooses the opening tab of ReputationListActivity from a reputation request. onStart binds the
 * title's tab strip to the pager. A response with entries then moves the pager to the activity's
 * initialPosition, falling back to 0 when that is outside the tab count. An empty response, an
 * error or an alert selects the first tab.
 */
package com.mia.miababy.module.sns.reputation;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReputationDto;

final class ReputationTabCallback extends ApiCallback {

    final ReputationListActivity activity;

    ReputationTabCallback(ReputationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // Errors and alerts skip the base handling and only select the first tab.
        this.activity.viewPager.setCurrentItem(0);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        this.activity.viewPager.setCurrentItem(0);
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.titleView.bindViewPager(this.activity.viewPager);
    }

    @Override
    public final void onSuccessResponse(BaseDTO baseDTO) {
        ReputationDto dto = (ReputationDto) baseDTO;

        if (dto == null || dto.content == null || dto.content.koubei_info == null || dto.content.koubei_info.isEmpty()) {
            // An empty result falls back to the first tab.
            activity.initialPosition = 0;
        }

        // Fall back to the first tab when the stored position is out of range
        activity.viewPager.setCurrentItem(activity.initialPosition >= activity.viewPager.getAdapter().getCount() ? 0 : activity.initialPosition);
    }
}
