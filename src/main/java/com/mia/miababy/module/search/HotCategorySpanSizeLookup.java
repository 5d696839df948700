/*
 * Gives each hot-category grid cell the span size stored on its MultipleItem. It reads the
 * recommend adapter's data at the same position, so the adapter must already be set on the
 * activity when spans are asked for.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.miababy.model.MultipleItem;

/**
 * 热门分类的跨度
 */
final class HotCategorySpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
    final HotCategoryCallback owner;

    HotCategorySpanSizeLookup(HotCategoryCallback owner) {
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return ((MultipleItem) owner.activity.recommendAdapter.getData().get(position)).getSpanSize();
    }
}
