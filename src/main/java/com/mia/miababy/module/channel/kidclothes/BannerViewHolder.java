/*
 * Holds the BannerView for row type 0 and keeps the adapter that created it; the adapter does the
 * binding.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BannerViewHolder extends RecyclerView.ViewHolder {
	final KidClothesChannelAdapter adapter;

	BannerViewHolder(KidClothesChannelAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
