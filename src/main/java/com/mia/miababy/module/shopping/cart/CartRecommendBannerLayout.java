/*
 * Frame holding a CartRecommendBannerView that loadBanner fills from the cart banner ad request.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.model.AdBannerInfoContent;
import com.mia.miababy.model.MYBannerData;

public final class CartRecommendBannerLayout extends FrameLayout {
    public AdBannerInfoContent adInfo;
    public CartRecommendBannerView bannerView;

    public CartRecommendBannerLayout(Context context) {
        super(context);
        this.bannerView = new CartRecommendBannerView(context);
        addView(this.bannerView);
        // Stays hidden until CartBannerCallback finds at least one ad.
        this.bannerView.setVisibility(View.GONE);
    }

    /**
     * Each call starts a new request, and its callback overwrites adInfo and the banner contents.
     */
    public final void loadBanner() {
        UserProfileApi.getBannerAd(MYBannerData.BannerType.cart, new CartBannerCallback(this));
    }
}
