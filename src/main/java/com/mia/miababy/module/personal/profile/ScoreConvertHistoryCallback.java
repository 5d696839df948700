/*
 * Fills the score conversion history screen from one request. When the request starts, the
 * progress indicator is dismissed. On success the list is shown and the activity's list is
 * replaced; on error the network error layout is shown instead. An empty or missing list still
 * shows the list first and then hands over to the activity's empty state.
 */
package com.mia.miababy.module.personal.profile;

import android.view.View;
import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ScoreConvertHistory;

final class ScoreConvertHistoryCallback extends ApiCallback<ScoreConvertHistory> {
    final ScoreConvertHistoryActivity activity;

    ScoreConvertHistoryCallback(ScoreConvertHistoryActivity scoreConvertHistoryActivity) {
        this.activity = scoreConvertHistoryActivity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // On failure only the network error layout remains on screen.
        this.activity.networkErrorLayout.setVisibility(View.VISIBLE);
        this.activity.listView.setVisibility(View.GONE);
        this.activity.emptyView.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        ScoreConvertHistory scoreConvertHistory = (ScoreConvertHistory) baseDTO;
        // A response without content changes nothing on screen.
        if (scoreConvertHistory.content != null) {
            this.activity.showList();
            this.activity.convertList = scoreConvertHistory.content.convert_list;
            // The list is replaced before the notify call, so the adapter redraws from the new
            // records.
            this.activity.adapter.notifyDataSetChanged();
            if (this.activity.convertList == null || this.activity.convertList.size() == 0) {
                ScoreConvertHistoryActivity.showEmpty(this.activity);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
    }
}
