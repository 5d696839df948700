/*
 * Row holder for the member manager list that keeps the MemberManagerListAdapter beside its item
 * view.
 */
package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MemberManagerEmptyViewHolder extends RecyclerView.ViewHolder {

	final MemberManagerListAdapter adapter;

	MemberManagerEmptyViewHolder(MemberManagerListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
