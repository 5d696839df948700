/*
 * Reports rows rather than items, two products per row.
 */
package com.mia.miababy.module.search;

import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.base.RequestAdapter;

final class ProductRowAdapter extends RequestAdapter {
    ProductRowAdapter(DataListHolder dataHolder, ItemDelegate itemDelegate) {
        super(dataHolder, itemDelegate);
    }

	@Override
	public final int getCount() {
		int n = super.getCount();
		if (n == 0) {
			return 0;
		} else {
			// Rounds the halved item count up, e.g. 5 items give (5+1)/2 = 3 rows, the last
			// holding one product.
			return (n + 2 - 1) / 2;
		}
	}
}
