/*
 * Holds the brand item view for row type 6 and keeps a reference to the adapter that created it.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BrandViewHolder extends RecyclerView.ViewHolder {
	final KidClothesChannelAdapter adapter;

	BrandViewHolder(KidClothesChannelAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
