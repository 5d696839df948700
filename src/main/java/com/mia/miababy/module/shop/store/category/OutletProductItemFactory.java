/*
 * Builds each row of the store category product list from two consecutive products held by the
 * activity's loader. It reuses the recycled row view when the list passes one in.
 */
package com.mia.miababy.module.shop.store.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.ItemDelegate;
import com.mia.miababy.module.product.list.OutletProductsItemView;

final class OutletProductItemFactory extends ItemDelegate {
    final StoreCategoryProductActivity activity;
    private Context context;

    OutletProductItemFactory(StoreCategoryProductActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final View getView(MYData entity, int position, final boolean isFirst, final boolean isLast, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new OutletProductsItemView(context);
        }
        OutletProductsItemView itemView = (OutletProductsItemView) convertView;

        // each row shows two products side by side
        MYProductInfo leftProduct = (MYProductInfo) activity.requestHandler.getItems().get(position * 2);
        // With an odd item count the last row has no right product. For example, with 5 items, row
        // 2 takes index 4 on the left; index 5 is not below 5, so the right side gets null.
        int rightPos = position * 2 + 1;
        MYProductInfo rightProduct = rightPos >= activity.requestHandler.getItemCount() ? null : (MYProductInfo) activity.requestHandler.getItems().get(rightPos);

        itemView.setProducts(leftProduct, rightProduct);
        // Only the first row gets the extra top padding.
        itemView.setTopPadding(isFirst);

        return convertView;
    }
}
