/*
 * Plain RecyclerView holder for the sold-out list that keeps a reference to the adapter that
 * created it.
 */
package com.mia.miababy.module.product.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SoldOutViewHolder extends RecyclerView.ViewHolder {
	final SoldOutRecommendAdapter adapter;

	SoldOutViewHolder(SoldOutRecommendAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
