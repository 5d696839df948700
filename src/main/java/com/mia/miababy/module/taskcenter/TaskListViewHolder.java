/*
 * Plain view holder for task list rows; it wraps the view built by TaskListAdapter and keeps a
 * reference to that adapter.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TaskListViewHolder extends RecyclerView.ViewHolder {
	final TaskListAdapter adapter;
	TaskListViewHolder(TaskListAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
