/*
 * Holds the empty-state view for row type 4, which is also the fallback type, and keeps the
 * adapter that created it.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyViewHolder extends RecyclerView.ViewHolder {
	final KidClothesChannelAdapter adapter;

	EmptyViewHolder(KidClothesChannelAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
