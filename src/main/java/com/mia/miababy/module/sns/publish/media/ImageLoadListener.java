/*
 * Image-load callback for one preview page: once the final image is set, it passes the decoded
 * width and height to its PhotoDraweeView, so the zoomable view can fit itself to the picture.
 */
package com.mia.miababy.module.sns.publish.media;

import android.graphics.drawable.Animatable;
import android.support.annotation.Nullable;

import com.facebook.imagepipeline.image.ImageInfo;
import com.mia.commons.image.SimpleImageListener;

import photodraweeview.PhotoDraweeView;

final class ImageLoadListener extends SimpleImageListener {

    final PhotoDraweeView photoView;
    final PreviewPagerAdapter adapter;

    ImageLoadListener(PreviewPagerAdapter adapter, PhotoDraweeView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public final void onFinalImageSet(String id, @Nullable Object imageInfoObject, @Nullable Animatable animatable) {
        ImageInfo imageInfo = (ImageInfo)imageInfoObject;
        // Either the image info or the view may be null, and either case skips the size update.
        if(imageInfo != null && this.photoView != null) {
            this.photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
        }
    }
}
