/*
 * Shows the cells in an EcoGallery that appears endless: HomeModuleSlideAdapter reports a huge
 * count and maps each position back to a cell by remainder. onDataUpdated sizes the gallery to the
 * tallest picture at the fixed item width. It then selects a position near the middle that maps to
 * cell 0. Clicks are reduced to a cell index with the same remainder.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeSubModuleCell;

import us.feras.ecogallery.EcoGallery;
import us.feras.ecogallery.EcoGalleryAdapterView;

public final class HomeModuleImageSlide extends HomeModuleBaseView implements EcoGalleryAdapterView.OnItemClickListener {

	/**
	 * The item width is the screen width minus 145dp. HomeModuleSlideAdapter uses the same value
	 * for each item's layout params.
	 */
	static final int itemWidth = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(145);
	private EcoGallery gallery;
	private HomeModuleSlideAdapter adapter;

	public HomeModuleImageSlide(Context context) {
		super(context);
		this.disableEdgePadding();
		inflate(context, R.layout.outlet_home_module_image_slide, this);
		this.gallery = (EcoGallery) this.findViewById(R.id.gallery);
		this.adapter = new HomeModuleSlideAdapter(this);
		this.gallery.setAdapter(this.adapter);
		this.gallery.setOnItemClickListener(this);
	}

	@Override
	protected final void onDataUpdated() {
		int maxHeight = 0;
		for(MYHomeSubModuleCell cell : this.subModule.cells) {
			// Scales each picture to itemWidth while keeping its aspect ratio. For example, a
			// 600x300 picture at an itemWidth of 575px gives 287px after truncation.
			int curHeight = (int) (1d * cell.pic.getHeight() * itemWidth  / cell.pic.getWidth());
			maxHeight = Math.max(maxHeight, curHeight);
		}
		DensityUtil.setViewSize(this.gallery, ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
		this.gallery.requestLayout();

		this.adapter.notifyDataSetChanged();
		// Starting near the middle of Integer.MAX_VALUE leaves room to scroll both ways.
		// Subtracting the remainder lands on a multiple of the cell count, which shows cell 0. For
		// example, with 4 cells, 1073741823 becomes 1073741820.
		int position = adapter.getCount() / 2;
		position -= position % this.adapter.getCellCount();
		this.gallery.setSelection(position);
	}

	@Override
	public final void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
		this.onCellClick(position % this.adapter.getCellCount());
	}
}
