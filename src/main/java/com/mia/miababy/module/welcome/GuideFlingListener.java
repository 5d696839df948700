/*
 * Ends the guide when the user flings on the last page, sending them to the stored ad or home and
 * finishing GuideActivity.
 */
package com.mia.miababy.module.welcome;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.preferences.AdPagesPrefs;
import com.mia.miababy.utils.ActivityNavigator;

/* package */final class GuideFlingListener extends GestureDetector.SimpleOnGestureListener {

    final GuideActivity activity;

    GuideFlingListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The page must be the last one, both events must be present, horizontal travel must be
        // under 20 px, and horizontal speed must be over 10. Any leftward swipe passes the travel
        // test: from x=500 to x=200 gives -300.
        if (activity.viewPager.getCurrentItem() == GuideActivity.guideImages.length - 1
                && e1 != null && e2 != null
                && e2.getX() - e1.getX() < 20f && Math.abs(velocityX) > 10f) {

            AdPagesModel ad = AdPagesPrefs.getCurrentAdPage();
            if (ad != null) {
                ActivityNavigator.openAd(activity, ad); // 如果有广告，现显示广告
            }else {
                ActivityNavigator.openHome(activity); // 如果没有广告，显示首页
            }
            activity.finish();
        }
        // Always false, so the fling is not reported as consumed and the ViewPager still handles
        // the swipe.
        return false;
    }
}
