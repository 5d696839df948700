/*
 * Holds the suit view for row type 2 and keeps the adapter, which binds its spus and its tracking
 * parameters.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecommendViewHolder extends RecyclerView.ViewHolder {
	final KidClothesChannelAdapter adapter;

	RecommendViewHolder(KidClothesChannelAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
