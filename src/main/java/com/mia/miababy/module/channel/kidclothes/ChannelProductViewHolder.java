/*
 * Holds the product view for row type 7 and keeps the creating adapter; the adapter binds the
 * product and its click parameters.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ChannelProductViewHolder extends RecyclerView.ViewHolder {
	final KidClothesChannelAdapter adapter;

	ChannelProductViewHolder(KidClothesChannelAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
