/*
 * RecyclerView holder for an item view that keeps a fixed HomeModuleAdapter reference.
 */
package com.mia.miababy.module.homepage.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OwnerViewHolder extends RecyclerView.ViewHolder {
	final HomeModuleAdapter owner;

	OwnerViewHolder(HomeModuleAdapter owner, View itemView) {
		super(itemView);
		this.owner = owner;
	}
}
