/*
 * Exposes a RequestAdapter's row count to a RecyclerView and creates RequestViewHolder instances
 * for it.
 */
package com.mia.miababy.module.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public final class RecyclerRequestAdapter extends RecyclerView.Adapter {

	private RequestAdapter adapter;
	private boolean hasMore;

	@Override
	public final int getItemCount() {
		int count = adapter.getCount();
		// With at least one row and hasMore set, the count is reported as Integer.MAX_VALUE
		// instead of the real total.
		return count > 0 && hasMore ? Integer.MAX_VALUE : count;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		View view = ((RequestViewHolder)holder).itemView;
		adapter.getCount();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
		adapter.getCount();
		return new RequestViewHolder(null);
	}

}
