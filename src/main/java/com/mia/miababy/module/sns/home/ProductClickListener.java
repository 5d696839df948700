/*
 * Opens the product detail page for one bought record when its slide page is tapped. It uses the
 * card view's context, reached through the strategy, and the record's item id.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.ActivityNavigator;

final class ProductClickListener implements View.OnClickListener {
    final CardSlideStrategy strategy;
    final MYUserBoughtRecord record;

    ProductClickListener(CardSlideStrategy strategy, MYUserBoughtRecord record) {
        this.strategy = strategy;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openProductDetailById(this.strategy.cardView.getContext(), this.record.item_id);
    }
}
