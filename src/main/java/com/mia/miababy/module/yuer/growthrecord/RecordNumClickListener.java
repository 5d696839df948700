/*
 * Click handler for the header's record-count item; it opens the add-record screen with the baby
 * info and that info's record_num.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class RecordNumClickListener implements View.OnClickListener {
	
	final YuerGrowthRecordActivity activity;
	
	RecordNumClickListener(YuerGrowthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ActivityNavigator.openGrowthAddRecordWithSize(activity.recordDto.content.baby_info, activity.recordDto.content.baby_info.record_num, activity);
	}

}
