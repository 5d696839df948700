/*
 * Callbacks from the buy dialog to its host: a buy press with the chosen LabelInfo, and a switch
 * to another option.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.view.View;

import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.module.product.detail.data.LabelInfo;

public interface ProductBuyListener {

    void onBuyClick(View v, ProductBuyButtonInfo buyButtonInfo, LabelInfo label);

    void onTypeUrlClick(String id, MYProductTypeUrlInfo typeInfo);
}
