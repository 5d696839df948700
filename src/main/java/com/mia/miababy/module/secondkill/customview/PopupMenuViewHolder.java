/*
 * Holds the icon and title views of one popup menu row, so PopupMenuAdapter can rebind a recycled
 * row without looking the views up again.
 */
package com.mia.miababy.module.secondkill.customview;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ListView ViewHolder
 */

final class PopupMenuViewHolder {
    final PopupMenuAdapter adapter;

    ImageView icon;
    TextView title;

    PopupMenuViewHolder(PopupMenuAdapter popupmenuadapter) {
        this.adapter = popupmenuadapter;
    }
}
