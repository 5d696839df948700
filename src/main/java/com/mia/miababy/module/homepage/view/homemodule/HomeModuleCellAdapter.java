/*
 * Feeds a RecyclerView from the cells of the host list view's sub-module and picks one of two item
 * views for each cell. A cell whose isNewGroupon() is true becomes a
 * HomeModuleGrouponGalleryItemView (type 0). Any other cell becomes a HomeModuleSoldOutFlagImage
 * (type 1), sized from the cell's picture. Each created item sends its clicks to the host, and
 * each bound item carries its position as its tag.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.model.MYHomeSubModuleCell;

final class HomeModuleCellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final HomeModuleRecommendListView host;

	HomeModuleCellAdapter(HomeModuleRecommendListView host) {
		this.host = host;
	}

	@Override
	public final int getItemCount() {
		// The count is zero when either the sub-module or its cell list is null, so a host without
		// data shows an empty list.
		return host.subModule == null || host.subModule.cells == null? 0 : host.subModule.cells.size();
	}

	@Override
	public final int getItemViewType(int position) {
		return host.getCell(position).isNewGroupon()? 0 : 1;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		View item = holder.itemView;
		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) item.getLayoutParams();
		if(lp == null) {
			lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			item.setLayoutParams(lp);
		}
		// Only the first item gets the outer horizontal padding on its left; each later item gets
		// the inner spacing as its gap from the previous one.
		lp.leftMargin = position == 0? HomeModuleBaseView.paddingHorizontal : HomeModuleBaseView.innerSpacing;
		// Only the last item gets right padding, so the row is padded at both ends but not between
		// items.
		lp.rightMargin = position == getItemCount() - 1? HomeModuleBaseView.paddingHorizontal : 0;
		// Stores the adapter position on the view, since every item reports clicks to the same
		// host listener.
		item.setTag(position);
		switch (holder.getItemViewType()) {
			case 0:
				HomeModuleGrouponGalleryItemView groupon = (HomeModuleGrouponGalleryItemView) item;
				groupon.setData(host.getCell(position));
				break;
			case 1:
				MYHomeSubModuleCell cell = host.getCell(position);
				// Takes half the picture's pixel size as dp, with integer division. For example, a
				// 301x200 picture gives an item of 150x100 dp.
				lp.width = DensityUtil.dpToPx(cell.pic.getWidth()/ 2);
				lp.height = DensityUtil.dpToPx(cell.pic.getHeight() / 2);
				HomeModuleSoldOutFlagImage imageView = (HomeModuleSoldOutFlagImage) item;
				imageView.setSoldOut(cell.showSoldOutFlag());
				HomeModuleBaseView.bindImage(cell.pic, imageView.getImageView());
				break;
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View item = null;
		switch (viewType) {
			case 0:
				item = new HomeModuleGrouponGalleryItemView(parent.getContext());
				break;
			case 1:
				item = new HomeModuleSoldOutFlagImage(parent.getContext());
				break;
		}
		if(item!= null) {
			item.setOnClickListener(host);
		}
		return new HomeModuleCellViewHolder(this, item);
	}
}
