/*
 * Binds the owning LiveSalesView's sales list to a RecyclerView. Product entries use view type 1
 * (LiveSalesProductView) and all others use type 0 (LiveSalesImageView). Each bound view carries
 * its position as a tag. The adapter itself is every item's click listener: a click reads the tag,
 * reports the position to EventTracker and opens that entry's url.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.LiveSaleInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.List;

final class LiveSalesAdapter extends RecyclerView.Adapter implements View.OnClickListener {

	final LiveSalesView salesView;

	LiveSalesAdapter(LiveSalesView salesView) {
		this.salesView = salesView;
	}

	@Override
	public final int getItemCount() {
		// A null list is treated as empty, but getItemViewType and onBindViewHolder assume it is
		// non-null whenever the count is above zero.
		return salesView.sales == null ? 0 : salesView.sales.size();
	}

	@Override
	public final int getItemViewType(int position) {
		List<LiveSaleInfo> list = salesView.sales;
		LiveSaleInfo saleInfo = list.get(position);
		return saleInfo.isProduct() ? 1 : 0;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		LiveSaleInfo saleInfo = salesView.sales.get(position);
		int type = getItemViewType(position);
		switch (type) {
			case 0:
				((LiveSalesImageView) holder.itemView).setData(saleInfo);
				break;
			case 1:
				((LiveSalesProductView) holder.itemView).setData(saleInfo);
				break;
		}

		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
		if (lp == null) {
			lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			holder.itemView.setLayoutParams(lp);
		}
		// Margins are recomputed on every bind because views are recycled; with 3 items, item 0
		// gets topMarginPx on the left, items 1 and 2 get spacingPx on the left, and only item 2
		// gets topMarginPx on the right.
		lp.leftMargin = position == 0 ? LiveSalesView.topMarginPx : LiveSalesView.spacingPx;
		lp.rightMargin = position == getItemCount() - 1 ? LiveSalesView.topMarginPx : 0;

		// onClick depends on this tag to find the clicked entry, so it must be set again on each
		// bind.
		holder.itemView.setTag(position);
	}

	@Override
	public final void onClick(View v) {
		int position = (Integer) v.getTag();
		EventTracker.onEventLiveRecommendClick(position);

		List<LiveSaleInfo> list = salesView.sales;
		String url = list.get(position).url;
		ActivityNavigator.openUrlOrScheme(salesView.getContext(), url);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		View view = null;
		switch (viewType) {
			case 0:
				view = new LiveSalesImageView(context);
				break;
			case 1:
				view = new LiveSalesProductView(context);
				break;
		}

		// Only view types 0 and 1 produce a view; any other type reaches SalesViewHolder with a
		// null view.
		if (view != null) {
			view.setOnClickListener(this);
		}

		return new SalesViewHolder(this, view);
	}

}
