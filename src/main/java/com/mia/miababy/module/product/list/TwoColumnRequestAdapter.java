/*
 * Adapter that reports rows of two items instead of single items.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;

final class TwoColumnRequestAdapter extends RequestAdapter {
    TwoColumnRequestAdapter(DataListHolder holder, ItemDelegate delegateProvider) {
        super(holder, delegateProvider);
    }

    @Override
    public final int getCount() {
        int count = super.getCount();
        // Rounds up so an odd item gets its own row: 7 items give 4 rows, 6 give 3.
        return count == 0 ? 0 : (count + 1) / 2;
    }
}
