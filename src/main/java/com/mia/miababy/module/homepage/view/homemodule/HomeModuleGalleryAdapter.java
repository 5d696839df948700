/*
 * Supplies the image gallery's horizontal list. It creates one HomeModuleImageGalleryItemView per
 * item and leaves the binding to HomeModuleGalleryViewHolder.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class HomeModuleGalleryAdapter extends RecyclerView.Adapter {

	final HomeModuleImageGallery owner;

	HomeModuleGalleryAdapter(HomeModuleImageGallery owner) {
		this.owner = owner;
	}

	@Override
	public final int getItemCount() {
		int count = this.owner.subModule == null? 0 : this.owner.subModule.cells.size();

		// When the first cell is pinned outside the list, the list shows one item fewer. For
		// example, 5 cells with firstFixed give 4 items, and the view holder shifts positions up
		// by one to match.
		if(count > 0 && this.owner.firstFixed) {
			--count;
		}
		return count;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		HomeModuleGalleryViewHolder viewHolder = (HomeModuleGalleryViewHolder)holder;
		viewHolder.bindItem(position);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new HomeModuleGalleryViewHolder(this.owner, new HomeModuleImageGalleryItemView(this.owner.getContext()));
	}
}
