/*
 * Lists the module's cells in a horizontal RecyclerView under the base top divider. Each data
 * update scrolls back to the first item and refreshes the adapter, and taps are routed by cell
 * position.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class HomeModuleRecommendListView extends HomeModuleBaseView implements View.OnClickListener{

	private RecyclerView recyclerView;

	private HomeModuleCellAdapter adapter;

	public HomeModuleRecommendListView(Context context) {
		super(context);

		this.recyclerView = new RecyclerView(context);
		this.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		// Auto-measure lets the wrap_content RecyclerView size itself to its items inside the
		// vertical parent.
		layoutManager.setAutoMeasureEnabled(true);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);

        this.adapter = new HomeModuleCellAdapter(this);
        recyclerView.setAdapter(adapter);
	}

	@Override
	protected final void onDataUpdated() {
		this.recyclerView.scrollToPosition(0);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onClick(View v) {
		// The tapped view must carry its cell position as an Integer tag. Cells without stat_args
		// go through onCellClick with its ad and module tracking. Cells with stat_args log only
		// the group-buy recommend event and open the URL.
		int position = (Integer)v.getTag();
		MYHomeSubModuleCell cell = getCell(position);
		if (cell != null && !TextUtils.isEmpty(cell.url)) {
			if(TextUtils.isEmpty(cell.stat_args)) {
				onCellClick(position);
			} else {
				EventTracker.onEventHomeGrouponRecommendClick(cell.stat_args);
				ActivityNavigator.openUrlOrScheme(this.getContext(), cell.url);
			}
		}
	}

}
