/*
 * Adapter for the sold-out recommendation strip. It reads the product list and the recommendation
 * metadata directly from the owning ProductDetailSoldOutRecommendView. Each bound cell gets a
 * click parameter that combines its position and ids with the shared recommendation ids, plus
 * margins that keep the spacing even.
 */
package com.mia.miababy.module.product.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.list.ProductMiniView;

final class SoldOutRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final ProductDetailSoldOutRecommendView view;

	SoldOutRecommendAdapter(ProductDetailSoldOutRecommendView view) {
		super();
		this.view = view;
	}

	public final int getItemCount() {
		// A null list counts as empty.
		if (this.view.productList != null)
			return this.view.productList.size();
		return 0;
	}

	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ProductMiniView itemView = (ProductMiniView) holder.itemView;
		itemView.setData(this.view.productList.get(position));
		// Recommendation ids are optional; a null recommendContent passes null for all four of
		// them.
		String expId = this.view.recommendContent == null ? null : this.view.recommendContent.exp_id;
		String recsId = this.view.recommendContent == null ? null : this.view.recommendContent.recs_id;
		String sku = this.view.recommendContent == null ? null : this.view.recommendContent.sku;
		String ruuid = this.view.recommendContent == null ? null : this.view.recommendContent.ruuid;
		String modelId = this.view.productList.get(position).model_id;
		String srank = this.view.productList.get(position).srank;
		String id = this.view.productList.get(position).getId();
		itemView.setClickParam(new ProductClickParam(2088, position, id, expId, recsId, sku, modelId, ruuid, srank));
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
		// Only fresh views lack layout params. Recycled views keep theirs, and those are adjusted
		// in place.
		if (layoutParams == null) {
			layoutParams = new RecyclerView.LayoutParams(ProductDetailSoldOutRecommendView.itemHeight, RecyclerView.LayoutParams.WRAP_CONTENT);
			holder.itemView.setLayoutParams(layoutParams);
		}
		// The left margin is set on every bind because holders are recycled. With spacing s, the
		// cells lay out as s|item|s|item|s, and only position 0 carries a left margin.
		layoutParams.leftMargin = (position == 0 ? ProductDetailSoldOutRecommendView.itemSpacing : 0);
		layoutParams.rightMargin = ProductDetailSoldOutRecommendView.itemSpacing;
	}

	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SoldOutViewHolder(this, new ProductMiniView(parent.getContext()));
	}
}
