/*
 * View holder for reply-list rows that also keeps the adapter that created it.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReplyListViewHolder extends RecyclerView.ViewHolder {

	final ReplyListAdapter adapter;
	ReplyListViewHolder(ReplyListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
