/*
 * Item view that shows a groupon promotion's title as one padded line of text. getContentView
 * builds the TextView in code rather than from a layout, and onDataChanged fills it.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.module.product.detail.data.GrouponPromotionItem;

public final class ProductTextItemView extends ProductItemBaseView {
	private TextView contentText;

	public ProductTextItemView(Context context) {
		super(context);
	}

	@Override
	protected final View getContentView() {
		this.contentText = new TextView(getContext());
		this.contentText.setTextSize(12.0F);
		this.contentText.setTextColor(-13421773);
		int padding = DensityUtil.dpToPx(10.0F);
		this.contentText.setPadding(padding, padding, padding, padding);
		return this.contentText;
	}

	@Override
	protected final void onDataChanged() {
		// itemData must be a GrouponPromotionItem, or this cast throws.
		GrouponPromotionItem item = (GrouponPromotionItem) this.itemData;
		this.contentText.setText(item.title);
	}
}
