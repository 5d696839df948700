/*
 * Holds a header row view for a RecyclerView together with the BrandRecommendAdapter that owns it.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BrandHeaderViewHolder extends RecyclerView.ViewHolder {

	final BrandRecommendAdapter owner;

	BrandHeaderViewHolder(final BrandRecommendAdapter owner, final View itemView) {

		super(itemView);

		this.owner = owner;
	}
}
