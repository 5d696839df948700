/*
 * Feeds a ListView from the activity's orderIncomeList and reads it afresh on every call.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * ListView adapter of an order's income lines: one OrderIncomeItemView per OrderIncomeInfo.
 */
final class OrderIncomeDetailAdapter extends BaseAdapter {

	final OrderIncomeDetailActivity activity;

	OrderIncomeDetailAdapter(OrderIncomeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.activity.orderIncomeList.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.activity.orderIncomeList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Any non-null convertView is cast to OrderIncomeItemView. This holds because this adapter
		// creates no other view type.
		if (view == null) {
			view = new OrderIncomeItemView(this.activity);
		}
		((OrderIncomeItemView) view).bind(this.activity.orderIncomeList.get(position));
		return view;
	}
}
