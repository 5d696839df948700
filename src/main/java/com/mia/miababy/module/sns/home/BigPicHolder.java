/*
 * Wraps one inflated SimpleDraweeView that shows a single large picture. The picture is
 * center-cropped and padded by the size20px dimension on the left, right and bottom, with no top
 * padding.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;

public final class BigPicHolder {
    Context context;
    SimpleDraweeView picView;

    public BigPicHolder(Context context) {
        this.context = context;
        picView = (SimpleDraweeView) LayoutInflater.from(this.context).inflate(R.layout.miyagroup_big_pic_item, null);
        picView.setPadding((int) this.context.getResources().getDimension(R.dimen.size20px), 0, (int) this.context.getResources().getDimension(R.dimen.size20px), (int) this.context.getResources().getDimension(R.dimen.size20px));
        picView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
    }

    public final View getView() {
        return picView;
    }

    /**
     * Sets the aspect ratio before loading, so the view's height follows its width. A null image
     * leaves the view showing whatever it had.
     */
    public final void bindImage(MYImage image) {
        if (image != null) {
            picView.setAspectRatio(image.getAspectRatio());
            ImageLoader.loadImage(image.getUrl(), picView);
        }
    }
}
