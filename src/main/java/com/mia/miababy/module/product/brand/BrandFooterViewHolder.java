/*
 * Holds a footer row view for a RecyclerView together with the BrandRecommendAdapter it belongs
 * to.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BrandFooterViewHolder extends RecyclerView.ViewHolder {

	BrandFooterViewHolder(final BrandRecommendAdapter owner, final View itemView) {

		super(itemView);

		this.owner = owner;
	}

	final BrandRecommendAdapter owner;


}
