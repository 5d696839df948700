/*
 * Holds the classification view for row type 1 and keeps a reference to the adapter that created
 * it.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ModuleViewHolder extends RecyclerView.ViewHolder {
	final KidClothesChannelAdapter adapter;

	ModuleViewHolder(KidClothesChannelAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}
}
