/*
 * Parses each outlet product page reply into the list that ProductListLoader receives. For
 * first-page loads, but not for load-more, it also updates the activity's page state: the outlet's
 * first product image, the filter buttons, and the visibility of the filter view and selection
 * bar.
 */
package com.mia.miababy.module.product.list;

import android.view.View;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.module.base.ListRequestListener;
import com.mia.miababy.module.base.RequestAdapter.ArrayLoadStyle;
import com.mia.miababy.module.base.RequestCallback;

import java.util.ArrayList;

final class ProductsResponseHandler extends ListRequestListener {

	final OutletProductsActivity activity;

	public ProductsResponseHandler(OutletProductsActivity activity, ArrayLoadStyle style, RequestCallback callback) {
        super(style, callback);
		this.activity = activity;
    }

	@Override
	protected final ArrayList parseData(BaseDTO baseDto) {
		CategoryDto dto = (CategoryDto)baseDto;
		// This block writes to activity.outlet, so the outlet must already be set.
		// OutletInfoCallback.onRequestSuccess sets it before it reloads or refreshes the adapter.
		if (!super.isLoadMore()) {
			this.activity.outlet.firstProductImageUrl = dto.content.product != null && !dto.content.product.isEmpty() ? dto.content.product.get(0).getFirstPic() : null;
			this.activity.filterView.setVisibility(View.VISIBLE);
			this.activity.propertyView.setFilterButtons(dto.getFilterArray());
			// The sort bar is hidden when the first page has no products.
			this.activity.selectionBar.setVisibility(dto.content.product != null && !dto.content.product.isEmpty() ? View.VISIBLE : View.GONE);
		}

		// The returned list may be null when the reply has no products.
		return dto.content.product;
	}
}
