/*
 * Shows a recommend card as a title bar plus a horizontal RecyclerView of products. bindCard sets
 * the title, stores the card URL as the title's tag, replaces the contents of items and notifies
 * the GrouponRecommendAdapter that was given this view. A tap on the title opens the stored URL.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.GrouponRecommendCardInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public final class GrouponRecommendModuleView extends LinearLayout implements View.OnClickListener {

	private View titleContainer;
	private TextView titleView;
	private RecyclerView recyclerView;
	
	/**
	 * Replaced in place on each bind, never reassigned, so anything holding this list sees the new
	 * card's products.
	 */
	ArrayList<GrouponProductInfo> items = new ArrayList<GrouponProductInfo>();
	LayoutInflater inflater = LayoutInflater.from(getContext());
	private GrouponRecommendAdapter adapter;
	
	public GrouponRecommendModuleView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(this.getContext()).inflate(R.layout.groupon_home_recommend_modulel, this);
		this.titleContainer = this.findViewById(R.id.title_container);
		this.titleContainer.setOnClickListener(this);
		this.titleView = (TextView) this.findViewById(R.id.title);
		this.recyclerView = (RecyclerView) this.findViewById(R.id.recommend_list);
		
		LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
		this.recyclerView.setLayoutManager(layoutManager);
		
		this.adapter = new GrouponRecommendAdapter(this);
		this.recyclerView.setAdapter(this.adapter);
	}

	public final void bindCard(GrouponRecommendCardInfo info) {
		this.titleView.setText(info.recommend_title);
		this.titleContainer.setTag(info.url);
		// Cleared first so a card without groupon_item_info shows an empty row instead of the
		// previous card's products.
		this.items.clear();
		if (info.groupon_item_info != null) {
			this.items.addAll(info.groupon_item_info);
		}
		if (!this.items.isEmpty()) {
			// Resets the horizontal offset so a recycled module starts at its first product.
			this.recyclerView.scrollToPosition(0);
		}
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		String url = (String) this.titleContainer.getTag();
		// Title taps send the recommend click event with a null sku before opening the card URL.
		EventTracker.onEventGrouponHomeRecommendProductClick(null);
		ActivityNavigator.openUrl(this.getContext(), url);
	}
}
