/*
 * Click handler for the adapter's footer row; it opens the add-record screen with the baby info
 * and the size of the first-page record list held in recordDto.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class MoreRecordClickListener implements View.OnClickListener {
	
	final GrowthRecordAdapter adapter;
	
	MoreRecordClickListener(GrowthRecordAdapter adapter) {
		this.adapter = adapter;
	}

	
	@Override
	public final void onClick(View v) {
		ActivityNavigator.openGrowthAddRecordBorn(adapter.activity.recordDto.content.baby_info, adapter.activity.recordDto.content.baby_record_list.size(), adapter.activity);
	}

}
