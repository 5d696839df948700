/*
 * Handles the transition-page request started by ServerRepairActivity: on success it opens home
 * tab 0 and finishes the repair screen.
 */
package com.mia.miababy.module.errorpage;

import android.content.Context;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AdPagesDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.utils.ActivityNavigator;

final class RepairRequestCallback extends ApiCallback<AdPagesDto> {
    final ServerRepairActivity activity;

    RepairRequestCallback(ServerRepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO bbtResponseNoData) {
        ActivityNavigator.openHomeTab(activity, 0);
        activity.finish();
    }

    @Override
    public final void onStart() {
        // When the request starts, the refresh button is made clickable again.
        activity.refreshButton.setClickable(true);
    }
}
