/*
 * Builds each carousel page for the header's slide image view. The data item is cast to a URL
 * string and loaded into a new drawee view that has a placeholder image. Fit-center scaling shows
 * the whole image without cropping.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYSlideImageView;

final class SlideImageStrategy implements MYSlideImageView.Strategy {

    private final GrouponDetailHeaderView headerView;

    SlideImageStrategy(GrouponDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final View instantiateItem(Context context, Object data, int position) {
        // Each data item must be a String URL, since any other type fails this cast.
        String url = (String) data;
        SimpleDraweeView imageView = new SimpleDraweeView(headerView.getContext());
        imageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        ImageLoader.display(url, imageView);
        return imageView;
    }
}
