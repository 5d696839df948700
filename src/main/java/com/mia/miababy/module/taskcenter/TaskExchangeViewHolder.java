/*
 * Plain view holder for the exchange list; it wraps the item view built by TaskExchangeAdapter and
 * keeps a reference to that adapter.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TaskExchangeViewHolder extends RecyclerView.ViewHolder {
	final TaskExchangeAdapter adapter;
	TaskExchangeViewHolder(TaskExchangeAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
