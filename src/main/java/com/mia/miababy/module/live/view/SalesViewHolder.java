/*
 * A plain holder for a sales item view; LiveSalesAdapter does all the binding.
 */
package com.mia.miababy.module.live.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SalesViewHolder extends RecyclerView.ViewHolder {

	final LiveSalesAdapter adapter;

	SalesViewHolder(LiveSalesAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;
	}

}
