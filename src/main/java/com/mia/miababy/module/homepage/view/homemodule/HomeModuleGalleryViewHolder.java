/*
 * Binds one image-gallery list item. It maps the list position to a cell of the owning gallery,
 * fills the item view, passes on the click event id and decides whether the item's gap line shows.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.module.base.RequestViewHolder;

final class HomeModuleGalleryViewHolder extends RequestViewHolder {

	final HomeModuleImageGallery owner;

	public HomeModuleGalleryViewHolder(HomeModuleImageGallery owner, View itemView) {
		super(itemView);
		this.owner = owner;
	}

	public final void bindItem(int position) {
		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) this.itemView.getLayoutParams();
		if(lp == null) {
			lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			this.itemView.setLayoutParams(lp);
		}

		HomeModuleImageGalleryItemView itemView = (HomeModuleImageGalleryItemView)this.itemView;
		int cellPosition = position;
		// With the first cell pinned, list position 0 is cell 1, so each index moves up by one.
		// This mirrors the count reduction in HomeModuleGalleryAdapter.
		if(this.owner.firstFixed) {
			++cellPosition;
		}
		final MYHomeSubModuleCell cell = this.owner.getCell(cellPosition);
		itemView.setData(cell);
		itemView.setModuleClickEventId(owner.clickEventId);
		// The gap line is hidden on the first list item and whenever any cell of the module is a
		// product. In every other case the owner's setGapLineVisibility decides.
		if(this.owner.hasProducts || position == 0) {
			itemView.gapLineView.setVisibility(View.GONE);
		} else {
			this.owner.setGapLineVisibility(itemView.gapLineView, false);
		}
	}
}
