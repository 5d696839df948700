package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.util.AttributeSet;

import com.mia.miababy.model.MYBannerData.BannerType;
import com.mia.miababy.uiwidget.MYBannerView;

/**
 * Banner view fixed to a 750:220 ratio and the cart banner type.
 */
public class CartRecommendBannerView extends MYBannerView {

    public CartRecommendBannerView(Context context) {
        // Delegates so both constructors apply the same ratio and type.
        this(context, null);
    }

    public CartRecommendBannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.setBannerRatio(750,220);
        this.setBannerType(BannerType.cart);
    }
}
