/*
 * Marker row in the brand list; its type (0 to 3) selects which fixed header or divider view the
 * adapter shows.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.model.MYData;

final class BrandListItem extends MYData {
    final BrandDetailActivity activity;
    public int type;

    public BrandListItem(BrandDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }
}
