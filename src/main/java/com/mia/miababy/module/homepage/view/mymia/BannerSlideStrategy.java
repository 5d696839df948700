/*
 * Builds the page views for a sliding banner: each call makes a new RatioImageView, shows a
 * placeholder until the banner picture loads, and attaches a click listener bound to that same
 * banner object.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.uiwidget.RatioImageView;

final class BannerSlideStrategy implements MYSlideImageView.Strategy {

    final MyMiaHeaderView headerView;

    BannerSlideStrategy(MyMiaHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final View instantiateItem(Context context, Object data, int position) {
        RatioImageView imageView = new RatioImageView(context);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        hierarchy.setPlaceholderImage(R.drawable.place_holder);
        // The data object must be a MYBannerInfo, or this cast fails.
        ImageLoader.display(((MYBannerInfo) data).pic.getUrl(), imageView);
        imageView.setOnClickListener(new BannerClickListener(this, data));
        return imageView;
    }

}
