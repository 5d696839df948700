/*
 * Shows one list made of the sub-category items followed by the fragment's top items. Positions
 * below the request's item count are served by the base adapter, and the rest are offset into
 * fragment.topItems. getCount adds both sizes, and getItem returns the same data.
 */
package com.mia.miababy.module.category;

import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;

/**
 * 把二级分类数据和排行推荐数据合并到一起展示的适配器
 */
final class CategoryListAdapter extends RequestAdapter {
    final CategoryFragment fragment;
    CategoryListAdapter(CategoryFragment fragment, ItemDelegate delegate) {
        super(null,delegate);
        this.fragment = fragment;
    }
    @Override
    public final MYData getItemData(int position) {

        int subItemSize = fragment.secondAdapter.getRequest().getItemCount();
        if(position < subItemSize) {
            return super.getItemData(position);
        } else {
            // Example: with 4 sub items, position 6 returns topItems.get(2).
            return fragment.topItems.get(position - subItemSize);
        }
    }

    @Override
    public final int getCount() {
        return super.getCount() + fragment.topItems.size();
    }

    @Override
    public final Object getItem(final int position) {
        return getItemData(position);
    }


}
