/*
 * Sets grid cell widths for the exchange list by asking the fragment's exchangeAdapter for each
 * position's view type.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.GridLayoutManager;

final class ExchangeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final TaskExchangeFragment fragment;

    ExchangeSpanSizeLookup(TaskExchangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // View type 2 occupies one span; every other type occupies two.
        return this.fragment.exchangeAdapter.getItemViewType(position) == 2 ? 1 : 2;
    }
}
