/*
 * Holds the fixed recommend-title TextView for row type 8; its text is set at creation, so binding
 * does nothing to it.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RecommendTitleViewHolder extends RecyclerView.ViewHolder {
	final KidClothesChannelAdapter adapter;

	RecommendTitleViewHolder(KidClothesChannelAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
