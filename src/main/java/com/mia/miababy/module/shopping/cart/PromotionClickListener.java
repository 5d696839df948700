/*
 * Row click handler that makes the promotion at its position the adapter's selection and redraws
 * the list so only that row is checked.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;

final class PromotionClickListener implements View.OnClickListener {
    final PromotionListAdapter adapter;
	final int position;
	
    PromotionClickListener(PromotionListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
        this.adapter.selectedPromotion = this.adapter.promotions.get(this.position);
        this.adapter.notifyDataSetChanged();
	}
}
