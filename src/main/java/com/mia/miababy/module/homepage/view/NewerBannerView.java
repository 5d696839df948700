/*
 * A FrameLayout with 10dp of top padding that holds a single full-width banner image. setData
 * stores the banner, sizes the image from the picture's aspect ratio and loads it. A click on the
 * image records a tracking event and then opens the banner's url or scheme. A placeholder drawable
 * shows until an image loads.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class NewerBannerView extends FrameLayout implements View.OnClickListener {
    private MYBannerInfo bannerInfo;
    private SimpleDraweeView bannerImage;

    public NewerBannerView(Context context) {
        super(context);
        NewerBannerView newerBannerView = this;
        setPadding(0, DensityUtil.dpToPx(10.0f), 0, 0);
        this.bannerImage = new SimpleDraweeView(context);
        this.bannerImage.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
        this.bannerImage.setOnClickListener(newerBannerView);
        // Full width and wrap-content height, so setAspectRatio derives the height from the width.
        addView(this.bannerImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void onClick(View view) {
        // Clicks before any setData call, or after setData(null), do nothing.
        if (this.bannerInfo != null) {
            EventTracker.onEventHomeNewerClick();
            ActivityNavigator.openUrlOrScheme(getContext(), this.bannerInfo.url);
        }
    }

    public final void setData(MYBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
        // A null banner clears the stored info but leaves the previous image on screen.
        if (bannerInfo != null) {
            // The banner's pic must be non-null here.
            this.bannerImage.setAspectRatio(bannerInfo.pic.getAspectRatio());
            ImageLoader.loadImage(bannerInfo.pic.getUrl(), this.bannerImage);
        }
    }
}
