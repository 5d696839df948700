/*
 * Displays TaskListFragment.displayItems, turning header data, task entries and fold items into
 * title rows, task rows and fold buttons. The fragment owns the list, and the adapter only reads
 * it by position. Each fold button is given the fragment as its listener, so fold clicks are
 * handled by the fragment. Any resulting change to displayItems needs an adapter notification
 * before it shows.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.TaskGroupItemInfo;

final class TaskListAdapter extends RecyclerView.Adapter {
	final TaskListFragment fragment;

	/**
	 * These view types are fixed in the constructor: title 0, item 1, fold 2.
	 */
	private final int titleViewType;
	private final int itemViewType;
	private final int foldViewType;

	TaskListAdapter(TaskListFragment fragment) {
		this.fragment = fragment;

		this.titleViewType = 0;
		this.itemViewType = 1;
		this.foldViewType = 2;
	}

	@Override
	public final int getItemCount() {
		return this.fragment.displayItems == null ? 0: this.fragment.displayItems.size();
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final int getItemViewType(int position) {
		MYData item = this.fragment.displayItems.get(position);
		if (item instanceof TaskListHeaderData) {
			return this.titleViewType;
		} else if (item instanceof TaskFoldItem) {
			return this.foldViewType;
		} else {
			// Any item that is neither a header nor a fold item is treated as a task entry and
			// cast to TaskGroupItemInfo when bound.
			return this.itemViewType;
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		View itemView = holder.itemView;
		int type = getItemViewType(position);
		MYData data = this.fragment.displayItems.get(position);

		if (type == this.titleViewType) {
			TaskListTitleView view = (TaskListTitleView) itemView;
			view.setData((TaskListHeaderData) data);
		} else if (type == this.itemViewType) {
			TaskListItemView view = (TaskListItemView) itemView;
			view.setData((TaskGroupItemInfo) data);
		} else if (type == this.foldViewType) {
			TaskListFoldButtonView view = (TaskListFoldButtonView) itemView;
			view.setData((TaskFoldItem) data);

			// Only a fold row in the last position gets 10dp of bottom padding; with 8 items that
			// is position 7. Every other row is set back to 0, which matters because recycled
			// views keep their old padding.
			int bottomPadding = position == this.fragment.displayItems.size() - 1 ? DensityUtil.dp2px(10.0f): 0;
			view.setLastPadding(bottomPadding);
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTyp) {
		View itemView;
		if (viewTyp == this.foldViewType) {
			TaskListFoldButtonView view = new TaskListFoldButtonView(this.fragment.getContext());
			itemView = view;
			// The listener is set once at creation, because the holder and its view are reused for
			// later binds.
			view.setListener(this.fragment);
		} else if (viewTyp == this.titleViewType) {
			itemView = new TaskListTitleView(this.fragment.getContext());
		} else {
			itemView = new TaskListItemView(this.fragment.getContext());
		}
		return new TaskListViewHolder(this, itemView);
	}
}
