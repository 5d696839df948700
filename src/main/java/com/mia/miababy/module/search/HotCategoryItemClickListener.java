/*
 * Reacts to taps on the hot-category list. It reads the item from the recommend adapter at the
 * tapped position and acts only when the item's content is an MYCategory. It records a click
 * event, then either opens the category's url or starts a product search with its name, id, type
 * and bonded flag, depending on isDefinedCategory.
 */
package com.mia.miababy.module.search;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

/**
 * 热门分类的点击事件
 */
final class HotCategoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final HotCategoryCallback owner;

    HotCategoryItemClickListener(HotCategoryCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MultipleItem multipleItem = (MultipleItem) this.owner.activity.recommendAdapter.getItem(position);
        if (multipleItem.getDataContent() instanceof MYCategory) {
            MYCategory category = (MYCategory) multipleItem.getDataContent();
            // The tracked index is one below the adapter position, so a tap at position 1 is
            // reported as 0.
            EventTracker.onEventCategoryBrandRecommendClick(category.type, position - 1, category.extraId, category.rec_params);
            if (category.isDefinedCategory()) {
                ActivityNavigator.openUrlOrScheme(AnalyticsTracker.getContext(), category.url);
            } else {
                ActivityNavigator.openHomeSearchProduct(category.name, category.extraId, category.type, category.is_bonded, this.owner.activity);
            }
        }
    }
}
