/*
 * Builds two-product rows for ActivityProductListActivity from the activity's data holder and
 * attaches click-tracking parameters to each product. Row p shows items 2p and 2p+1; tracking data
 * comes from the productWrapper that ActivityProductResponse stores on the activity, so no click
 * parameters are set before a reply has been parsed.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.module.base.ItemDelegate;

final class ProductGridViewProvider extends ItemDelegate {
    private Context context;
    final ActivityProductListActivity activity;

    ProductGridViewProvider(ActivityProductListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new OutletProductsItemView(this.context);
        }
        OutletProductsItemView itemView = (OutletProductsItemView) convertView;
        MYProductInfo productInfo1 = (MYProductInfo) this.activity.dataHolder.getItems().get(position * 2);
        // The right item is null when 2p+1 reaches the holder's item count; with 7 items, row 3
        // shows item 6 only.
        MYProductInfo productInfo2 = ((position * 2) + 1 >= this.activity.dataHolder.getItemCount() ? null : (MYProductInfo) this.activity.dataHolder.getItems().get((position * 2) + 1));
        itemView.setProductsWithOutlet(productInfo1, productInfo2, null);
        // Only the first row gets top padding.
        itemView.setTopPadding(isFirst);
        if (this.activity.productWrapper != null) {
            String expId = this.activity.productWrapper.exp_id;
            String recsId = this.activity.productWrapper.recs_id;
            String sku = this.activity.productWrapper.sku;
            String ruuid = this.activity.productWrapper.ruuid;
            // Each product's tracking position is its flat index, 2p or 2p+1, not the row index.
            ProductClickParam p1param = new ProductClickParam(2160, position * 2, productInfo1.getId(), expId, recsId, sku, productInfo1.model_id, ruuid, productInfo1.srank);
            // A row without a right product passes null for its click parameters.
            ProductClickParam p2param = productInfo2 != null ? new ProductClickParam(2160, (position * 2) + 1, productInfo2.getId(), expId, recsId, sku, productInfo2.model_id, ruuid, productInfo2.srank) : null;
            itemView.setClickParams(p1param, p2param);
        }
        return convertView;
    }
}
