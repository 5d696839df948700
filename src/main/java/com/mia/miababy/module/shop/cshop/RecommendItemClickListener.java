/*
 * Click handler for one recommended product page: it keeps the strategy that built the page and
 * the product shown, and on click opens that product's detail screen by id, with the strategy's
 * activity as context.
 */
package com.mia.miababy.module.shop.cshop;

import android.view.View;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class RecommendItemClickListener implements View.OnClickListener {
    final RecommendPagerStrategy strategy;
    final MYProductInfo product;

    RecommendItemClickListener(RecommendPagerStrategy strategy, MYProductInfo product) {
        this.strategy = strategy;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        String id = this.product.id;
        ActivityNavigator.openProductDetailById(strategy.activity, id);
    }
}
