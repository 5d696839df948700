/*
 * Creates each page of the top carousel. Position 0 becomes a video page when a subtitle is set;
 * every other page is a square image view that opens the preview through the owner's onClick.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.uiwidget.SquareImageView;

final class TopImageStrategy implements MYSlideImageView.Strategy {
    final ProductDetailTopBigImageView owner;

    TopImageStrategy(ProductDetailTopBigImageView owner) {
        this.owner = owner;
    }

    @Override
    public final View instantiateItem(Context context, Object item, int position) {
        View result;
        if (!TextUtils.isEmpty(owner.data.subtitle) && position == 0) {
            // The video page is stored on the owner so releaseVideo and getVideoView can reach it;
            // it is bound with the subtitle and the first image's address.
            owner.topImageItem = new ProductDetailTopImageItemView(context);
            owner.topImageItem.bindVideo(owner.data.subtitle, owner.data.imageList.get(position).getUrl());
            owner.topImageItem.setListener(owner);
            result = owner.topImageItem;
        } else {
            SquareImageView slideImageView = new SquareImageView(context);
            // The tag carries the position that onClick uses as the preview's start index.
            slideImageView.setTag(position);
            slideImageView.setOnClickListener(owner);
            slideImageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
            MYImage image = (MYImage) item;
            ImageLoader.display(image.getUrl(), slideImageView, DensityUtil.getScreenWidth(), DensityUtil.getScreenWidth());
            result = slideImageView;
        }

        return result;
    }
}
