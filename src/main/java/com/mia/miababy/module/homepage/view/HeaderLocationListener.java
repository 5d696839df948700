/*
 * One-shot layout listener for the header. Once the header is laid out in an activity window that
 * has focus, it opens a feature tip at the header's on-screen Y and marks the tip as shown.
 */
package com.mia.miababy.module.homepage.view;

import android.app.Activity;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.utils.ActivityNavigator;

final class HeaderLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeAgeIndexEntranceView view;

    HeaderLocationListener(HomeAgeIndexEntranceView headerView) {
        view = headerView;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregistering first means the tip is attempted on one layout pass only; the older
        // removal method is used below API 16.
        if (Build.VERSION.SDK_INT >= 16) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (!(view.getContext() instanceof Activity) || !((Activity)view.getContext()).hasWindowFocus()) {
            return;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int y = location[1];
        // If the header's top is at or above the screen top, nothing opens and the tip is not
        // marked.
        if (y > 0) {
            ActivityNavigator.openFeatureTip((Activity)this.view.getContext(), y);
            GenericPrefs.markFeatureTipVersion();
        }
    }
}
