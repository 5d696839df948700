/*
 * Holds one product row view for a RecyclerView, plus the BrandRecommendListAdapter that created
 * it, stored in owner.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BrandProductViewHolder extends RecyclerView.ViewHolder {

	BrandProductViewHolder(final BrandRecommendListAdapter owner, final View itemView) {

		super(itemView);

		this.owner = owner;
	}

	final BrandRecommendListAdapter owner;
}
