/*
 * Click handler that opens the add-record screen with the stored baby info and record index, using
 * the context of the LatestRecordItem it was built with.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.view.View;

import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class AddRecordClickListener implements View.OnClickListener {
    final BabyInfo info;
    final int index;
    final LatestRecordItem item;

    AddRecordClickListener(LatestRecordItem latestRecordItem, BabyInfo babyInfo, int index) {
        super();
        this.item = latestRecordItem;
        this.info = babyInfo;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openGrowthAddRecordWithSize(this.info, this.index, this.item.getContext());
    }
}
