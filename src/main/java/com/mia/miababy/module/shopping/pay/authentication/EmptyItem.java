/*
 * Marker entry that makes IndentifyListAdapter report view type 2 and show EmptyOrderView.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import com.mia.miababy.model.MYData;

final class EmptyItem extends MYData {

    final IndentifyListAdapter adapter;

    EmptyItem(IndentifyListAdapter indentifyListAdapter)
    {
        adapter = indentifyListAdapter;
    }
}
