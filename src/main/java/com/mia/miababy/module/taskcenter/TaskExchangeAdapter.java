/*
 * Displays the fragment's displayItems list, which mixes title items, coupon lists and exchange
 * goods. Each kind maps to view type 0, 1 or 2 and is bound to its own view built in code. The
 * adapter keeps no data of its own, so the fragment must change displayItems and notify the
 * adapter before the screen updates.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.model.MibeanExchangeGoods;
import com.mia.miababy.module.personal.member.MemberMiBeanCouponProgressItem;
import com.mia.miababy.module.personal.member.MemberMibeanGoodItemView;

final class TaskExchangeAdapter extends RecyclerView.Adapter {
	final TaskExchangeFragment fragment;
	TaskExchangeAdapter(TaskExchangeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getItemCount() {
		// A null displayItems list counts as zero rows.
		return this.fragment.displayItems == null ? 0: this.fragment.displayItems.size();
	}

	@Override
	public final int getItemViewType(int position) {
		final MYData item = this.fragment.displayItems.get(position);
		// The checks run in order, and any item that is neither a title nor a coupon list falls to
		// type 2. That item is then cast to MibeanExchangeGoods when bound.
		if (item instanceof TaskExchangeTitleItem) {
			return 0;
		} else if (item instanceof MemberMiBeanCouponList) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The type is recomputed from the item, so each cast below matches the view class that
		// onCreateViewHolder built for the same type.
		final int type = getItemViewType(position);
		final MYData data = this.fragment.displayItems.get(position);

		switch (type) {
			case 0:
				TaskExchangeTitleView titleView = (TaskExchangeTitleView) holder.itemView;
				titleView.setData((TaskExchangeTitleItem) data);
				break;

			case 1:
				MemberMiBeanCouponProgressItem progressItem = (MemberMiBeanCouponProgressItem) holder.itemView;
				progressItem.bindCoupon((MemberMiBeanCouponList) data);
				break;

			case 2:
				MemberMibeanGoodItemView goodsView = (MemberMibeanGoodItemView) holder.itemView;
				goodsView.bindGoods((MibeanExchangeGoods) data);
				break;
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		View itemView = null;
		if (type == 0) {
			// Item views are constructed with the fragment's context instead of being inflated
			// into parent.
			itemView = new TaskExchangeTitleView(this.fragment.getContext());
		} else if (type == 1) {
			itemView = new MemberMiBeanCouponProgressItem(this.fragment.getContext());
		} else if (type == 2) {
			itemView = new MemberMibeanGoodItemView(this.fragment.getContext());
		}
		// Each holder keeps a reference back to this adapter.
		return new TaskExchangeViewHolder(this, itemView);
	}

}
