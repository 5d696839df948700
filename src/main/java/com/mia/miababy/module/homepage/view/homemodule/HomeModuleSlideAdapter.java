/*
 * The adapter behind HomeModuleImageSlide's EcoGallery, which shows the sub-module's cells as an
 * endless loop by mapping each of a huge range of positions back to a real cell.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mia.miababy.model.MYHomeSubModuleCell;

import us.feras.ecogallery.EcoGallery;

final class HomeModuleSlideAdapter extends BaseAdapter {

	final HomeModuleImageSlide owner;

	HomeModuleSlideAdapter(HomeModuleImageSlide owner) {
		this.owner = owner;
	}

	/**
	 * Returns the real number of cells, zero when the sub-module or its list is null. It is used
	 * to fold gallery positions back to cells.
	 */
	final int getCellCount() {
		return this.owner.subModule == null || this.owner.subModule.cells == null? 0 : this.owner.subModule.cells.size();
	}

	@Override
	public final int getCount() {
		// A non-empty module reports Integer.MAX_VALUE positions so the gallery can keep
		// scrolling, and an empty one reports zero.
		return getCellCount() <= 0? 0 : Integer.MAX_VALUE;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View convert = convertView;
		if(convert == null) {
			convert = new HomeModuleImageSlideItemView(this.owner.getContext());
			// A new view gets the fixed slide width as its width, and a recycled view keeps the
			// params it was given here.
			EcoGallery.LayoutParams params = new EcoGallery.LayoutParams(HomeModuleImageSlide.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			convert.setLayoutParams(params);
		}

		HomeModuleImageSlideItemView itemView = (HomeModuleImageSlideItemView)convert;
		// The position is folded by remainder. For example, position 7 with 3 cells shows cell 1.
		MYHomeSubModuleCell cell = this.owner.getCell(position % this.getCellCount());
		itemView.setData(cell);

		return convert;
	}
}
