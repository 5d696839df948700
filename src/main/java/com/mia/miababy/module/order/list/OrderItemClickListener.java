/*
 * Row click handler. It ticks the row's checkbox if it is not ticked yet, which fires
 * OrderCheckedChangeListener, and then passes the row's order to the adapter's selection listener.
 */
package com.mia.miababy.module.order.list;

import android.view.View;

import com.mia.miababy.model.MYOrder;

final class OrderItemClickListener implements View.OnClickListener {
	final MYOrder order;
	final OrderListAdapter adapter;
	final OrderListRowHolder holder;

	OrderItemClickListener(OrderListAdapter adapter, OrderListRowHolder holder, MYOrder order) {
		this.adapter = adapter;
		this.holder = holder;
		this.order = order;
	}

	@Override
	public final void onClick(final View v) {
		if (!holder.checkBox.isChecked()) {
			holder.checkBox.setChecked(true);
		}
		adapter.listener.onOrderSelected(order);
	}
}
