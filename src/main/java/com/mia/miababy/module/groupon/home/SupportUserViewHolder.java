/*
 * Caches the avatar and leader-mark views of one supporter slot and is stored as the slot view's
 * tag.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

final class SupportUserViewHolder {
    SimpleDraweeView avatarView;
    View leaderMark;
    final SupportGrouponView owner;

    SupportUserViewHolder(SupportGrouponView owner) {
        this.owner = owner;
    }
}
