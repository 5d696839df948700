/*
 * Caches the icon and title views of one column cell and is stored under a view tag by
 * GrouponColumnsLayout so the cell can be reused.
 */
package com.mia.miababy.module.groupon.home;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

final class ColumnViewHolder {
    SimpleDraweeView iconView;
    TextView titleView;
    final GrouponColumnsLayout owner;

    ColumnViewHolder(GrouponColumnsLayout layout) {
        this.owner = layout;
    }
}
