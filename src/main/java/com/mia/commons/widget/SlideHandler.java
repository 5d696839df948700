/*
 * Drives auto-play: each message moves the banner's pager forward one page and reposts itself
 * after the banner's current interval. Only a weak reference to the view is held, and the loop
 * ends once the view has been collected.
 */
package com.mia.commons.widget;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class SlideHandler extends Handler {
    WeakReference<BannerView> mWeakView;

    SlideHandler(BannerView view) {
        mWeakView = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        BannerView view = mWeakView.get();
        if (view != null) {
            // The modulo wraps the last page back to 0 when not looping. For example, with 3
            // pages, page 2 moves to 0.
            view.mViewPager.setCurrentItem((view.mViewPager.getCurrentItem() + 1) %
                    view.mAdapter.getCount());
            // Reposts itself, so sliding continues until stop() removes MESSAGE_WHAT.
            sendEmptyMessageDelayed(BannerView.MESSAGE_WHAT, view.mPlayInterval);
        }
    }
}
