/*
 * Adapts the activity's products list to a RecyclerView of OutletProductView cells, with a single
 * view type. Each bind pushes the product into its cell and attaches a ProductClickParam built
 * from the activity's recommendContent and the adapter position.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.product.list.OutletProductView;

final class BrandRecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	BrandRecommendListAdapter(final BrandRecommendListActivity activity) {

		this.activity = activity;
	}

	final BrandRecommendListActivity activity;

	@Override
	public final int getItemCount() {

		return activity.products.size();
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		MYProductInfo productInfo = activity.products.get(position);

		OutletProductView outletProductView = (OutletProductView) holder.itemView;
		outletProductView.setData(productInfo);
		// recommendContent is assigned in BrandRecommendCallback together with each non-empty page
		// of products, and binding needs it to be non-null.
		final String expId = activity.recommendContent.exp_id;
		final String recsId = activity.recommendContent.recs_id;
		final String clickSku = activity.recommendContent.sku;
		final String clickRuuid = activity.recommendContent.ruuid;

		ProductClickParam param = new ProductClickParam(2157, position, productInfo.getId(), expId, recsId, clickSku, productInfo.model_id, clickRuuid, productInfo.srank);
		outletProductView.setClickParam(param);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

		// Each holder gets a fresh OutletProductView with the activity as its context. That cell
		// becomes the holder's itemView, which onBindViewHolder casts back.
		return new BrandProductViewHolder(this, new OutletProductView(activity));
	}
}
