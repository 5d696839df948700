/*
 * Builds the pages of the top image slider. When the product has a description, page 0 becomes a
 * video item bound to that description and the first image URL. Every other page is a square image
 * that loads at screen width and reports clicks to the owner.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.module.product.detail.view.ProductDetailTopImageItemView;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.uiwidget.SquareImageView;

final class ToppickImageStrategy implements MYSlideImageView.Strategy {

    final ToppickProductTopImageView owner;
    ToppickImageStrategy(ToppickProductTopImageView owner) {
        this.owner = owner;
    }

    @Override
    public View instantiateItem(Context context, Object data, int position) {
        // Only position 0 becomes the video page. The new item replaces owner.topImageItem, which
        // releaseVideo and getVideoView read later.
        if (!TextUtils.isEmpty(owner.data.description) && position == 0) {
            owner.topImageItem = new ProductDetailTopImageItemView(context);
            owner.topImageItem.bindVideo(owner.data.description, owner.images.get(position).getUrl());
            owner.topImageItem.setListener(owner);
            return owner.topImageItem;
        } else {
            SquareImageView imageView = new SquareImageView(context);
            // ToppickProductTopImageView.onClick reads this position tag back to choose which
            // image the preview opens at.
            imageView.setTag(position);
            imageView.setOnClickListener(owner);
            imageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
            ImageLoader.loadImage(((MYImage)data).getUrl(), imageView, DensityUtil.getScreenWidth(), DensityUtil.getScreenWidth());
            return imageView;
        }
    }
}
