/*
 * Banner view that requests its banners with AppApi.getBanners for its own banner type, passing a
 * BannerRequestCallback bound to this view. Creating each banner view is left to MYBannerView.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mia.miababy.api.AppApi;
import com.mia.miababy.uiwidget.MYBannerView;

public class OutletBannerView extends MYBannerView {
    public OutletBannerView(Context context) {
        this(context, null);

    }

    public OutletBannerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OutletBannerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public View initiateBannerView(Context context, Object info) {
        // Delegates unchanged to the base banner view.
        return super.initiateBannerView(context, info);
    }

    @Override
    public void requestBannerData() {
        AppApi.getBanners(getBannerType(), new BannerRequestCallback(this));
    }
}
