/*
 * Shows or hides the home fragment's floating ad from an ad response. A valid float ad is stored
 * in floatAd, made visible, sized from its image, and loaded. Any other response clears it.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeAdDTO;

final class HomeFloatAdCallback extends ApiCallback {
    final HomeFragment homeFragment;

    HomeFloatAdCallback(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeAdDTO homeAdDTO = (HomeAdDTO) baseDTO;
        // A missing or invalid float ad clears floatAd and hides the view, so clicks
        // can't act on a stale ad.
        if (homeAdDTO.content == null || homeAdDTO.content.float_ad == null || !homeAdDTO.content.float_ad.isValid()) {
            this.homeFragment.floatAd = null;
            this.homeFragment.floatAdView.setVisibility(View.GONE);
            return;
        }
        this.homeFragment.floatAd = homeAdDTO.content.float_ad;
        this.homeFragment.floatAdView.setVisibility(View.VISIBLE);
        // The close button is shown only when the ad's showClose returns true.
        this.homeFragment.floatAdCloseButton.setVisibility(this.homeFragment.floatAd.showClose() ? View.VISIBLE : View.GONE);
        // The image is shown at half its reported width and height, treated as dp and converted to
        // pixels. For example, width 200 becomes 100 dp. Integer division drops the remainder, so
        // 201 also becomes 100 dp.
        int width = DensityUtil.dpToPx((float) (this.homeFragment.floatAd.image.getWidth() / 2));
        int height = DensityUtil.dpToPx((float) (this.homeFragment.floatAd.image.getHeight() / 2));
        DensityUtil.setViewSize(this.homeFragment.floatAdImage, width, height);
        // A new layout is requested so the changed size is applied before the image is displayed
        // in it.
        this.homeFragment.floatAdImage.requestLayout();
        ImageLoader.displayImage(this.homeFragment.floatAd.image.getUrl(), this.homeFragment.floatAdImage);
    }
}
