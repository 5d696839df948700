/*
 * Click handler for one theme detail: it first logs an entrance-item click with the detail's
 * target URL, the item view's themeId and the detail id, then opens that target URL with the item
 * view's context, so the event is recorded before navigation starts.
 */
package com.mia.miababy.module.babylife;

import android.view.View;

import com.mia.miababy.model.MYBabyCycleThemeDetail;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class BabyLifeDetailClickListener implements View.OnClickListener {
    final MYBabyCycleThemeDetail detail;
    final BabyLifeDetailItemView itemView;

    BabyLifeDetailClickListener(BabyLifeDetailItemView itemView, MYBabyCycleThemeDetail detail){
        super();

        this.itemView = itemView;
        this.detail = detail;
    }


    @Override
    public void onClick(View v) {
        EventTracker.onEventListEntranceItemClick(this.detail.target_url, this.itemView.themeId, this.detail.id);
        ActivityNavigator.openUrlOrScheme(this.itemView.getContext(), this.detail.target_url);
    }
}
