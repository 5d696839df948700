/*
 * Click handler for the rank strip's see-all cell. It logs a rank click event with the rank id,
 * then opens the full top-list screen for that id and title.
 */
package com.mia.miababy.module.plus.home;

import android.view.View;

import com.mia.miababy.model.PlusRankListInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class SeeAllClickListener implements View.OnClickListener {
    final PlusRankAdapter adapter;

    SeeAllClickListener(PlusRankAdapter plusRankAdapter) { this.adapter = plusRankAdapter; }

    @Override
    public final void onClick(View view) {
        // A click before the rank data has arrived does nothing.
        if (this.adapter.rankView.rankInfo == null) {
            return;
        }
        PlusRankListInfo rankListInfo = this.adapter.rankView.rankInfo;
        EventTracker.onEventHomePlusRankClick(rankListInfo.id);
        ActivityNavigator.openPlusTopList(this.adapter.rankView.getContext(), rankListInfo.id, this.adapter.rankView.rankInfo.title);
    }
}
