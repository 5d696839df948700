/*
 * Adapter that gives the report list one row per label group, read live from the activity's
 * labelGroups. getItem and getItemId return no real data.
 */
package com.mia.miababy.module.toppick.report;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.module.toppick.report.view.ToppickReportLabelGroupView;

final class ToppickReportLabelAdapter extends BaseAdapter {
	final ToppickReportCreateActivity activity;

	ToppickReportLabelAdapter(ToppickReportCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// Null groups count as zero rows.
		return activity.labelGroups != null ? activity.labelGroups.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			// Rows are reused when the ListView offers one, and each row gets its group through
			// setData.
			view = new ToppickReportLabelGroupView(parent.getContext());
		} else {
			view = convertView;
		}
		((ToppickReportLabelGroupView) view).setData(activity.labelGroups.get(position));
		return view;
	}
}
