/*
 * View holder for reply-detail rows that also keeps the adapter that created it.
 */
package com.mia.miababy.module.sns.discuss;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReplyDetailViewHolder extends RecyclerView.ViewHolder {

	final ReplyDetailAdapter adapter;

	ReplyDetailViewHolder(ReplyDetailAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
