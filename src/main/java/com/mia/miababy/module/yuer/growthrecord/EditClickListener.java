/*
 * Opens the record editor for the day on screen, passing the baby info and record from the
 * activity's detailDto.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class EditClickListener implements View.OnClickListener {
	
	final YuerGrowthRecordActivity activity;
	
	EditClickListener(YuerGrowthRecordActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public final void onClick(View v) {
		// Does nothing until BabyRecordDetailCallback has stored a detail.
		if(activity.detailDto != null) {
			ActivityNavigator.openGrowthAddRecordEdit(activity.detailDto.content.baby_info, activity.detailDto.content.baby_record, activity);
		}
	}

}
