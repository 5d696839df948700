/*
 * Adapts the activity's trialItems to the list, one TrialItemView per item. getItemViewType always
 * returns 1, so the banner is handled as a ListView header rather than by this adapter.
 */
package com.mia.miababy.module.trial.center;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.trial.center.view.TrialAdHeaderView;
import com.mia.miababy.module.trial.center.view.TrialItemView;

import java.util.ArrayList;

final class TrialListAdapter extends BaseAdapter {
    private final TrialCenterActivity activity;

    TrialListAdapter(TrialCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // Counts items only; the ListView wraps the adapter and accounts for the header row
        // itself.
        return activity.trialItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 2; //广告栏 和 试用列表
    }

    @Override
    public final int getItemViewType(int position) {
	    return 1;
    }

    @Override
    public final View getView(int position, View covertView, ViewGroup viewGroup) {
        View view = null;
        switch (getItemViewType(position)) {
	        case 0: // 广告栏
                ArrayList<MyGroupAdvertismentInfo> adList = activity.listDto == null ? null : activity.listDto.content.trial_advertising;
		        if(view == null) view = new TrialAdHeaderView(activity);
		        if(adList == null || adList.isEmpty()) {
		            view.setVisibility(View.GONE);
		        } else {
		            view.setVisibility(View.VISIBLE);
			        ((TrialAdHeaderView)view).setAdList(adList);
		        }

		        break;

	        case 1: // 试用列表map
        {
                // Because the view type never changes, any recycled view here is a TrialItemView,
                // so the cast below holds.
                if (covertView != null) {
                    view = covertView;
                } else {
                    view = new TrialItemView(activity);
                }
				view.setBackgroundColor(Color.WHITE);

                TrialItemView itemView = (TrialItemView) view;
                // Binds the reused or new row to the item at this position; the position matches
                // trialItems because headers are not passed through this adapter.
                itemView.setItem(activity.trialItems.get(position));
            }
        }
        return view;
    }
}
