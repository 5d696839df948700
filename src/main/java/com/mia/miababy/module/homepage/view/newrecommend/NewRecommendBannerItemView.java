/*
 * Shows one banner image from cardInfo.banner_card and opens its url when tapped, after logging a
 * click with clickEventId and the card's rec_info and type. The image view is created in code and
 * added to this vertical base layout.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.model.HomeRecommendBannerInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public class NewRecommendBannerItemView extends NewRecommendBaseView implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private HomeRecommendBannerInfo bannerInfo;

    public NewRecommendBannerItemView(@NonNull Context context) {
        this(context, null);
    }

    public NewRecommendBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewRecommendBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new SimpleDraweeView(context);
        addView(imageView);
        setOnClickListener(this);
    }

    @Override
    protected final void bindContent() {
        super.bindContent();
        // Without a banner_card, bannerInfo keeps its earlier value, or null if nothing was bound
        // yet.
        if (cardInfo != null && cardInfo.banner_card != null) {
            bannerInfo = cardInfo.banner_card;
            // Aspect ratio defaults to 1 (square) when there is no pic. Otherwise the pic's own
            // ratio sizes the view, and an empty URL is passed when pic is null.
            float aspect = 1;
            if (bannerInfo.pic != null) {
                aspect = bannerInfo.pic.getAspectRatio();
            }
            imageView.setAspectRatio(aspect);
            ImageLoader.loadImage(bannerInfo.pic != null ? bannerInfo.pic.getUrl() : "", imageView);
        }
    }

    @Override
    public void onClick(View v) {
        // Depends on bindContent having set bannerInfo. The tracker event is sent before
        // navigation.
        EventTracker.onEventHomeOutletClick(clickEventId, bannerInfo.id, null, cardInfo.rec_info, null, null, cardInfo.type);
        ActivityNavigator.openUrlOrScheme(getContext(), bannerInfo.url);
    }
}
