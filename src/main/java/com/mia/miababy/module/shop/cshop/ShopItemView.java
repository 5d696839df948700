/*
 * Contract for list rows that bind one data item and return their view.
 */
package com.mia.miababy.module.shop.cshop;

import android.view.View;

import com.mia.miababy.model.MYData;

public interface ShopItemView  {
	void bindData(MYData data);
    View getItemView();
}
