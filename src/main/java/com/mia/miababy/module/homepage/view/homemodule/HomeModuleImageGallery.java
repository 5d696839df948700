/*
 * Shows a sub-module's cells in a horizontal RecyclerView and can pin the first cell in a fixed
 * view beside the list. onDataUpdated computes one shared height from all cells, records whether
 * any cell is a product, fills the pinned view, pads the list and scrolls it back to the start.
 * HomeModuleGalleryLayoutManager reads maxHeight, while the adapter and view holder read
 * firstFixed and hasProducts. The pinned view and the padding follow firstFixed only inside
 * onDataUpdated, so setFirstFixed belongs before the data is set.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYHomeSubModuleCell;

/**
 * gallery可搓小模块
 */
public final class HomeModuleImageGallery extends HomeModuleBaseView implements View.OnClickListener {

	private static final int defaultImageHeight = DensityUtil.dpToPx(90f);
	/**
	 * Holds the heights of the name row and the price row, each with its top margin. Both are
	 * measured once from a throwaway item view and shared by every instance; zero means they have
	 * not been measured yet.
	 */
	private static int itemHeight = 0;
	private static int gapLineHeight = 0;

	/**
	 * These fields are package-private because the adapter, the view holder and the layout manager
	 * read them directly.
	 */
	boolean firstFixed;
	boolean hasProducts;
	int maxHeight;

	private RecyclerView galleryView;
	private HomeModuleImageGalleryItemView fixedItemView;
	private View fixedGapLine;

	private HomeModuleGalleryAdapter adapter;

	public HomeModuleImageGallery(Context context) {
		super(context);
		this.disableEdgePadding();
		inflate(context, R.layout.outlet_home_module_image_gallery, this);
		this.galleryView = (RecyclerView) this.findViewById(R.id.image_gallery);
		this.fixedItemView = (HomeModuleImageGalleryItemView) this.findViewById(R.id.fixed_item);
		this.fixedGapLine = this.findViewById(R.id.fixed_gap_line_vertical);
		HomeModuleGalleryLayoutManager manager = new HomeModuleGalleryLayoutManager(this, context);
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		this.galleryView.setLayoutManager(manager);
		this.adapter = new HomeModuleGalleryAdapter(this);
		this.galleryView.setAdapter(this.adapter);
	}

	/**
	 * Returns the largest height any cell needs. A product cell with a title adds the name row,
	 * and one with a price above zero adds the price row, on top of the fixed 90dp image. A cell
	 * with neither takes half its picture height in dp. For example, a product with a title and a
	 * price gets 90dp plus both rows, while a plain picture 400 high gets 200dp.
	 */
	private int getMaxHeight() {
		if(itemHeight == 0) {
			HomeModuleImageGalleryItemView tempView = new HomeModuleImageGalleryItemView(this.getContext());
			// The throwaway view must be measured before its children report heights. The top
			// margins are added because the measured height leaves margins out.
			DensityUtil.measureView(tempView);
			View nmaeView = tempView.nameView;
			itemHeight = nmaeView.getMeasuredHeight();
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) nmaeView.getLayoutParams();
			itemHeight += lp.topMargin;

			View priceView = tempView.priceView;
			gapLineHeight = priceView.getMeasuredHeight();
			lp = (ViewGroup.MarginLayoutParams) priceView.getLayoutParams();
			gapLineHeight += lp.topMargin;
		}

		int result = 0;
		for(MYHomeSubModuleCell cell : this.subModule.cells) {
			int tempHeight = 0;
			if(cell.isProduct() && !TextUtils.isEmpty(cell.title)) {
				tempHeight += itemHeight;
			}
			if(cell.isProduct() && cell.price > 0) {
				tempHeight += gapLineHeight;
			}
			if(tempHeight > 0) {
				tempHeight += defaultImageHeight;
			} else {
				// The height is halved with integer division before the float cast, so an odd
				// height loses its half.
				tempHeight += DensityUtil.dpToPx((float) (cell.pic.height / 2));
			}
			result = Math.max(result, tempHeight);
		}

		return result;
	}

	@Override
	protected final void onDataUpdated() {
		// The height is set before the adapter is notified, so the layout manager measures with
		// the new value.
		this.maxHeight = this.getMaxHeight();
		hasProducts = false;
		for(MYHomeSubModuleCell cell : this.subModule.cells) {
			if(cell.isProduct()) {
				hasProducts = true;
				break;
			}
		}

		this.fixedItemView.setVisibility(this.firstFixed? View.VISIBLE : View.GONE);
		if(this.firstFixed) {
			this.fixedItemView.setData(this.getCell(0));
			this.fixedItemView.setModuleClickEventId(this.clickEventId);
		}
		
		// Without a pinned item the list gets 10dp of left padding; with one, the list starts
		// flush.
		int leftPadding = this.firstFixed? 0 : DensityUtil.dpToPx(10);
		this.galleryView.setPadding(leftPadding, 0, DensityUtil.dpToPx(10), 0);
		
		// The pinned item's gap line follows the same rule as the list items: it is hidden when
		// any cell is a product, and otherwise setGapLineVisibility decides.
		if(hasProducts || !this.firstFixed) {
			this.fixedGapLine.setVisibility(View.GONE);
		} else {
			this.setGapLineVisibility(this.fixedGapLine, false);
		}

		// Scrolling back to position 0 before notifying keeps new data from opening at the old
		// scroll offset.
		this.galleryView.scrollToPosition(0);
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onClick(View v) {
		this.onCellClick(0);
	}

	public final void setFirstFixed(boolean firstFixed) {
		this.firstFixed = firstFixed;
	}
}
