package com.mia.miababy.module.shopping.pay.authentication;

import com.mia.miababy.model.MYData;

/**
 * Marker for the empty-state row, which getItemViewType maps to type 2.
 */
final class EmptyItem extends MYData {

    final IndentifyListAdapter adapter;

    private EmptyItem(IndentifyListAdapter indentifyListAdapter)
    {
        adapter = indentifyListAdapter;
    }

    EmptyItem(IndentifyListAdapter indentifyListAdapter, byte byte0)
    {
        this(indentifyListAdapter);
    }
}
