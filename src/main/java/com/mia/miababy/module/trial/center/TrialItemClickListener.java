/*
 * Opens the detail screen for the tapped trial item after turning the list position into an index
 * in trialItems.
 */
package com.mia.miababy.module.trial.center;

import android.view.View;
import android.widget.AdapterView;

import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

final class TrialItemClickListener implements AdapterView.OnItemClickListener {
    private final TrialCenterActivity activity;

    TrialItemClickListener(TrialCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	    // 有广告栏时，位置要减去头部
	    ArrayList<MyGroupAdvertismentInfo> bannerInfos = activity.listDto == null ? null : activity.listDto.content.trial_advertising;
		// The banner is only attached when the first page has ads; with ads, tapping position 3
		// opens trialItems index 2.
		if (bannerInfos !=null && !bannerInfos.isEmpty()) {
		    position -= 1;
	    }

	    TrialItem trialItem = activity.trialItems.get(position);
	    ActivityNavigator.openTrialDetail(activity, trialItem.id);
    }
}
