/*
 * Handles taps on product cells. It reads the product and its position from tags on the tapped
 * view, reports a product-click event with tracking ids taken from the adapter header's
 * recommendInfo, then opens that product's detail page using the header's context.
 */
package com.mia.miababy.module.product.brand;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class BrandProductClickListener implements View.OnClickListener {

	BrandProductClickListener(final BrandRecommendAdapter owner) {

		this.owner = owner;
	}

	final BrandRecommendAdapter owner;

	@Override
	public final void onClick(final View view) {

		final MYProductInfo productInfo = (MYProductInfo) view.getTag(R.id.brand_recommend_product_info);

		if (productInfo != null) {
			final String expId = owner.header.recommendInfo.exp_id;
			final String recsId = owner.header.recommendInfo.recs_id;
			final String clickSku = owner.header.recommendInfo.sku;
			final String clickRuuid = owner.header.recommendInfo.ruuid;
			// The position tag must hold an Integer whenever the product tag is set; unboxing a
			// missing tag would throw.
			final int position = (Integer) view.getTag(R.id.brand_recommend_position);

			// The tracking ids come from the header's shared recommendInfo, not from the
			// product.
			ProductClickParam param = new ProductClickParam(2157, position, productInfo.getId(), expId, recsId, clickSku, productInfo.model_id, clickRuuid, productInfo.srank);
			EventTracker.onEventProductClick(param);
			ActivityNavigator.openProductDetailById(owner.header.getContext(), productInfo.id);
		}
	}
}
