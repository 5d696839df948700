/*
 * Gives the channel grid's span sizes by looking up each position's view type in the fragment's
 * adapter.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.support.v7.widget.GridLayoutManager;

final class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final KidClothesChannelFragment fragment;

    ChannelSpanSizeLookup(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // With two spans, full-width types fill a row and each recommend product takes half. This
        // must match ChannelItemDecoration's type list, or its column padding lands on the wrong
        // rows.
        int type = fragment.adapter.getItemViewType(position);
        // section types span the full width, recommend products take one column
        return type == 0
                || type == 1
                || type == 4
                || type == 2
                || type == 3
                || type == 5
                || type == 8
                ? 2 : 1;
    }
}
