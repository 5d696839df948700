/*
 * Holds an outlet view for row type 5 and keeps the adapter, which binds it from the outlets list
 * by index.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OutletViewHolder extends RecyclerView.ViewHolder {
	final KidClothesChannelAdapter adapter;

	OutletViewHolder(KidClothesChannelAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
