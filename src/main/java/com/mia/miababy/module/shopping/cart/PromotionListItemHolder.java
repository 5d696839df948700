/*
 * Holds the four child views of a promotion row, so PromotionListAdapter looks them up once per
 * inflated row and reuses them when the row is recycled.
 */
package com.mia.miababy.module.shopping.cart;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class PromotionListItemHolder {
	TextView typeText;
	TextView descriptionText;
    CheckBox checkBox;
    RelativeLayout mainLayout;

    final PromotionListAdapter adapter;
	
    PromotionListItemHolder(PromotionListAdapter adapter) {
		this.adapter = adapter;
	}
}
