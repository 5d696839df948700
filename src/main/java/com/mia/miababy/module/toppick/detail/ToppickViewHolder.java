/*
 * Plain holder for the toppick detail list that also keeps the adapter that created it.
 */
package com.mia.miababy.module.toppick.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ToppickViewHolder extends RecyclerView.ViewHolder {

	final ToppickDetailAdapter adapter;

	ToppickViewHolder(ToppickDetailAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
