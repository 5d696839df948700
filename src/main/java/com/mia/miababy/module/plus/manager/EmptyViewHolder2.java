package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the placeholder row; there are no fields to bind.
 */
final class EmptyViewHolder2 extends RecyclerView.ViewHolder {

	final MemberManagerListAdapter adapter;

	EmptyViewHolder2(MemberManagerListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
