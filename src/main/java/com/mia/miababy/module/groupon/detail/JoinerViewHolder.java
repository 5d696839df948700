/*
 * Holds the avatar and sign-badge views of one joiner cell; it is stored as the cell's tag so
 * bindData can rebind cells without repeating lookups.
 */
package com.mia.miababy.module.groupon.detail;

import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

final class JoinerViewHolder {

    private final GrouponDetailHeaderView headerView;
    SimpleDraweeView avatar;
    ImageView signImage;

    JoinerViewHolder(GrouponDetailHeaderView headerView) {
        this.headerView = headerView;
    }
}
