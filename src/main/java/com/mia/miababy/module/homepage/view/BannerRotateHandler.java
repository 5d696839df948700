/*
 * Drives the text-banner rotation of its owning switcher. Each message binds the next banner to
 * the hidden child, shows it, and then schedules the next message.
 */
package com.mia.miababy.module.homepage.view;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.model.TextBannerInfo;

final class BannerRotateHandler extends Handler {
    final HomeAgeIndexEntranceItemView owner;

    BannerRotateHandler(HomeAgeIndexEntranceItemView view) {
        owner = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The modulo wraps the ever-growing counter; for example, a counter of 5 with 3 banners
        // shows banner 2. The list must not be empty here.
        int index = this.owner.currentIndex % this.owner.banners.size();
        final TextBannerInfo bannerInfo = this.owner.banners.get(index);
        final BannerTextView nextView = (BannerTextView)this.owner.getNextView();
        nextView.bind(bannerInfo);
        // The first message switches without animation, and later messages animate.
        if (this.owner.currentIndex != 0) {
            this.owner.applyAnimations();
            this.owner.showNext();
        } else {
            this.owner.setDisplayedChild(this.owner.indexOfChild(nextView));
        }

        // A single banner is shown once and never rescheduled; two or more repeat every 4000 ms.
        if (this.owner.banners.size() > 1) {
            this.owner.currentIndex++;
            this.owner.rotateHandler.sendEmptyMessageDelayed(0, 4000L);
        }
    }
}
