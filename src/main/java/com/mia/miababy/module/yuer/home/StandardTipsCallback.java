/*
 * Handles the tips request for GrowthCycleStandardActivity. An empty reply marks the end being
 * loaded as reached. Otherwise the tips are appended or prepended, depending on whether firstDay
 * is empty. The page then shows content or the empty state.
 */
package com.mia.miababy.module.yuer.home;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TipsListDTO;

final class StandardTipsCallback extends ApiCallback {
    final GrowthCycleStandardActivity activity;

    StandardTipsCallback(GrowthCycleStandardActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.pageView.showNetworkError();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // loading is cleared as the request starts, so loadTips only blocks calls made before this
        // point.
        this.activity.loading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        TipsListDTO response = (TipsListDTO) baseDTO;
        if (response == null || response.content == null || response.content.tips_list == null || response.content.tips_list.isEmpty()) {
            // An empty firstDay means the request was for later days, so no data marks the bottom
            // as reached; otherwise it marks the top.
            if (TextUtils.isEmpty(this.activity.firstDay)) {
                this.activity.bottomReached = true;
            } else {
                this.activity.topReached = true;
            }
        } else if (TextUtils.isEmpty(this.activity.firstDay)) {
            this.activity.adapter.addTips(response.content.tips_list);
        } else {
            this.activity.adapter.prependTips(response.content.tips_list);
        }
        // The page state depends on all tips held, not on this reply, so an empty reply after
        // earlier tips still shows content.
        if (this.activity.adapter.getTips().isEmpty()) {
            this.activity.pageView.showEmpty();
        } else {
            this.activity.pageView.showContent();
        }
    }
}
