/*
 * Forwards a tap on a banner text view to its owning switcher's listener, passing the banner that
 * view currently shows.
 */
package com.mia.miababy.module.homepage.view;

import android.view.View;

final class BannerTextClickListener implements View.OnClickListener {
    final BannerTextView item;
    final HomeAgeIndexEntranceItemView owner;

    BannerTextClickListener(BannerTextView textView, HomeAgeIndexEntranceItemView itemView) {
        this.item = textView;
        this.owner = itemView;
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, the tap is ignored.
        if (this.item.owner.bannerListener != null) {
            this.item.owner.bannerListener.onBannerClick(this.item.banner);
        }
    }
}
