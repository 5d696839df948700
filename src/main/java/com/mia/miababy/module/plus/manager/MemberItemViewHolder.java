/*
 * RecyclerView holder that wraps a MemberItemView; MemberManagerListAdapter binds it by casting
 * itemView, so beyond the adapter it keeps no fields of its own.
 */
package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MemberItemViewHolder extends RecyclerView.ViewHolder {

	final MemberManagerListAdapter adapter;

	MemberItemViewHolder(MemberManagerListAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
