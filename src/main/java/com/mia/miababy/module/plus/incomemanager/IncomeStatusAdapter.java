/*
 * Feeds the status popup's option list, one TextView row per entry in IncomeStatusView.options.
 * The first element of each option is used as the row's string resource ID.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class IncomeStatusAdapter extends BaseAdapter {

	final IncomeStatusView statusView;

	IncomeStatusAdapter(IncomeStatusView statusView) {
		this.statusView = statusView;
	}

	@Override
	public final int getCount() {
		return this.statusView.options.length;
	}

	@Override
	public final Object getItem(int position) {
		// Items are identified by position only. The click listener reads the option data itself
		// from options.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled views are reused. createOptionView must return a TextView, because getView casts
		// the view to one.
		if ( null == view ) {
			view = IncomeStatusView.createOptionView(this.statusView);
		}
		((TextView) view).setText(this.statusView.options[position][0]);
		return view;
	}
}
