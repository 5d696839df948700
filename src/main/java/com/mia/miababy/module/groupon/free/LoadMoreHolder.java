/*
 * Wraps the load-more view used for every FreeListItem row that is not TYPE_EMPTY.
 */
package com.mia.miababy.module.groupon.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class LoadMoreHolder extends RecyclerView.ViewHolder {
	final FreeProductAdapter adapter;

	LoadMoreHolder(FreeProductAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
