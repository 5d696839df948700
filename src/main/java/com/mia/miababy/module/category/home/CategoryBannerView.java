/*
 * Shows one banner image at a fixed 510:160 ratio and, when tapped anywhere in the frame, opens
 * the banner's target URL or scheme through ActivityNavigator.
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.category.home.model.CategoryBannerData;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.utils.ActivityNavigator;

public final class CategoryBannerView extends FrameLayout implements View.OnClickListener {

    private RatioImageView bannerImage;
    private CategoryBannerData bannerData;

    public CategoryBannerView(Context context) {
        super(context);
        inflate(context, R.layout.category_home_item_banner, this);
        this.bannerImage = (RatioImageView) this.findViewById(R.id.category_banner);
        this.bannerImage.setRatio(510, 160);

        this.setOnClickListener(this);
    }

    /**
     * A null bannerData leaves the previously loaded image on screen, but it also makes onClick do
     * nothing, so the view stays visible yet inert.
     */
    public void setData(CategoryBannerData bannerData) {
        this.bannerData = bannerData;

        if (this.bannerData != null) {
            ImageLoader.display(this.bannerData.imageUrl, this.bannerImage);
        }
    }

    @Override
    public void onClick(View v) {
        if (this.bannerData != null) {
            ActivityNavigator.openUrlOrScheme(this.getContext(), this.bannerData.targetUrl);
        }
    }
}
