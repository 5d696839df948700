/*
 * Receives a loaded bitmap and shows it in a TabBarItemView's top image view; null results and
 * load start are ignored.
 */
package com.mia.miababy.module.homepage.view;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.mia.commons.image.BitmapLoadCallback;

final class TabBarIconLoader implements BitmapLoadCallback {
    final TabBarItemView tabBarItem;

    TabBarIconLoader(TabBarItemView tabBarItem) {
        this.tabBarItem = tabBarItem;
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            // Marking the bitmap as xhdpi (320 dpi) makes it scale by that density, so a 96 px
            // wide icon draws 48 dp wide on any screen.
            if (bitmap.getDensity() != DisplayMetrics.DENSITY_XHIGH) {
                bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
            }
            tabBarItem.topView.setImageBitmap(bitmap);
        }
    }
}
