package com.mia.miababy.module.product.list;

import android.view.View;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.LoadingItemAdapter;

import java.util.ArrayList;

/**
 * Builds two-product rows for the monopoly grid from the request's flat item list.
 */
final class MonopolyGridViewProvider extends LoadingItemAdapter {
    final MonopolyDetailFragment fragment;

    MonopolyGridViewProvider(MonopolyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View getItemView(int index, boolean first, View convertView) {
        if (convertView == null) {
            convertView = new OutletProductsItemView(this.fragment.getActivity());
        }
        // index is a row index: row i shows items 2i and 2i+1.
        ArrayList<MYData> list = this.adapter.getRequest().getItems();
        MYProductInfo leftInfo = (MYProductInfo) list.get(index * 2);
        // With an odd item count the last row has no right item; for 5 items, row 2 takes item 4
        // and gets null for index 5.
        MYProductInfo rightInfo = index * 2 + 1 >= list.size() ? null : (MYProductInfo) list.get((index * 2) + 1);
        OutletProductsItemView itemView = (OutletProductsItemView) convertView;
        itemView.setProductsWithOutlet(leftInfo, rightInfo, null);
        itemView.setTopPadding(false);
        return convertView;
    }
}
