package com.mia.miababy.module.homepage.view;

import android.app.Activity;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.mia.miababy.utils.ActivityNavigator;

/**
 * Opens the user-state guide once the age index entrance has been laid out, for a user who has
 * not said yet whether expecting or with a baby.
 */
final class AgeIndexGuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OutletHeaderView header;

    AgeIndexGuideLayoutListener(OutletHeaderView header) {
        this.header = header;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so the guide opens at most once per response.
        if (Build.VERSION.SDK_INT >= 16) {
            this.header.ageIndexEntrance.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.header.ageIndexEntrance.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        if (this.header.getContext() instanceof Activity) {
            ActivityNavigator.startUserStateGuide(this.header.getContext());
        }
    }
}
