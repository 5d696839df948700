/*
 * Handles a change to an order row's checkbox. When a box becomes checked, it unticks the
 * previously checked box, found by id in the activity, and records the new id and row position on
 * the adapter.
 */
package com.mia.miababy.module.order.list;

import android.widget.CheckBox;
import android.widget.CompoundButton;

final class OrderCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final int position;
	final OrderListAdapter adapter;

	OrderCheckedChangeListener(OrderListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// Unchecking records nothing, so the adapter keeps the last checked id and position.
		if (isChecked) {
			if (adapter.checkedId != -1) {
				final CheckBox preChecked = (CheckBox) adapter.activity.findViewById(adapter.checkedId);
				if (preChecked != null) {
					preChecked.setChecked(false);
				}
			}
			adapter.checkedId = buttonView.getId();
			adapter.checkedPosition = position;
		}
	}
}
