/*
 * Adapter that reports rows rather than items, because each row shows two products.
 */
package com.mia.miababy.module.shop.store.category;

import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;

final class StoreProductGridAdapter extends RequestAdapter {

    StoreProductGridAdapter(DataListHolder holder, ItemDelegate factory) {
        super(holder, factory);
    }

    @Override
    public final int getCount() {
        int count = super.getCount();
        // The count is halved and rounded up. For example, 5 items give (5 + 1) / 2 = 3 rows, with
        // one product in the last row.
        return count == 0 ? 0 : ((count + 2) - 1) / 2;
    }
}
