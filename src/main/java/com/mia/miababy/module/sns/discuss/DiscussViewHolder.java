/*
 * Holder for every view type in DiscussAdapter; it only wraps the row view and keeps a reference
 * to the adapter.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DiscussViewHolder extends RecyclerView.ViewHolder {

	final DiscussAdapter adapter;

	DiscussViewHolder(DiscussAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
