/*
 * Click handler for a growth record row. It opens the growth record screen for the day of the
 * row's bound record, passing that record's born_days.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class RecordItemClickListener implements View.OnClickListener {
    final GrowthRecordItemView itemView;

    RecordItemClickListener(GrowthRecordItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View v) {
        // Before the row is first bound, record is null and the click does nothing.
        if (this.itemView.record != null) {
            ActivityNavigator.openYuerGrowthRecordByDay(this.itemView.getContext(), this.itemView.record.born_days);
        }
    }
}
