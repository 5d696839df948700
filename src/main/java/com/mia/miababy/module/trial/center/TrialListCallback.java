/*
 * Receives the trial list response for loadTrialList and merges it into the activity's state. A
 * first-page response replaces listDto and trialItems and rebuilds the banner header. Every
 * response then appends its items, advances pageIndex, and switches the loading view between
 * content and empty. Errors show the full-page network error only while nothing has been loaded.
 */
package com.mia.miababy.module.trial.center;

import android.view.View;
import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TrialCenterListDto;
import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.model.TrialItem;

import java.util.ArrayList;

final class TrialListCallback extends ApiCallback {

    final TrialCenterActivity activity;

    TrialListCallback(TrialCenterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onError(VolleyError error) {
        // With nothing loaded there is no list to keep, so the full-page error and its retry
        // button are shown; otherwise the base handling runs and the loaded list stays visible.
        if (activity.trialItems.isEmpty()) {
            activity.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
	    // Clears the in-flight flag that loadTrialList set, so later refresh or load-more calls
	    // are accepted, and ends the refresh animation.
	    activity.requesting = false;
        activity.listView.onRefreshComplete();
    }

    @Override
    public final void onData(BaseDTO data) {
        TrialCenterListDto dto = (TrialCenterListDto) data;
        super.onData(dto);

	    // pageIndex still holds the page just requested here, because it is only incremented
	    // below.
	    if (activity.pageIndex == 1) {
		    // 如果是第一次加载，设置轮播广告
		    activity.listDto = dto;
		    activity.trialItems.clear();
            //先删，在判断是加
            activity.listView.getRefreshableView().removeHeaderView(activity.headerView);
			ArrayList<MyGroupAdvertismentInfo> bannerInfos = activity.listDto == null ? null : activity.listDto.content.trial_advertising;
			if (bannerInfos !=null && !bannerInfos.isEmpty()) {
                activity.listView.getRefreshableView().addHeaderView( activity.headerView );
                ArrayList<MyGroupAdvertismentInfo> adList = activity.listDto == null ? null : activity.listDto.content.trial_advertising;
		        activity.headerView.setVisibility(View.VISIBLE);
		        activity.headerView.setAdList(adList);
            }
		}

	    // Advances even when the page was empty; for example, after page 1 loads, the next
	    // load-more asks for page 2.
	    activity.pageIndex++;
	    ArrayList<TrialItem> listItems = dto.content.getTrial_item_list();
	    if(listItems != null && !listItems.isEmpty()) {
		    activity.trialItems.addAll(listItems);
	    }
	    activity.adapter.notifyDataSetChanged();

	    // If trialItems is still empty after the append, the empty state is shown in place of the
	    // list.
	    activity.loadingView.showContent(!activity.trialItems.isEmpty());
	    activity.loadingView.showEmpty(activity.trialItems.isEmpty());
	    // Only an empty page stops paging; a short but non-empty page still allows another
	    // load-more.
	    activity.noMoreData = (listItems == null || listItems.isEmpty());
    }


}
