/*
 * Holds the second-kill view for row type 3 and keeps the adapter that created it; the adapter
 * binds it.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class FeedViewHolder extends RecyclerView.ViewHolder {
	final KidClothesChannelAdapter adapter;

	FeedViewHolder(KidClothesChannelAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
