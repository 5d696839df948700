/*
 * Finishes the main-image half of a WebViewShareImageNew card: it sizes and shows the image and
 * marks it ready. If the user-icon half is also done, it saves the whole card as an image and
 * reports it.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.utils.AppUtils;

final class NewMainImageCallback implements BitmapLoadCallback {
    final WebViewShareImageNew shareImageNew;
    final ShareImageData data;

    NewMainImageCallback(WebViewShareImageNew shareImageNew, ShareImageData data) {
        this.shareImageNew = shareImageNew;
        this.data = data;

    }

    @Override
    public final void onLoadFailed() {

    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        if (bitmap != null) {
            // The bitmap only supplies dimensions; for example, 800x600 gives an aspect ratio of
            // 1.333, and the view then loads the same URL itself.
            this.shareImageNew.mainImage.setAspectRatio(1.0F * (float) bitmap.getWidth() / (float) bitmap.getHeight());
            ImageLoader.displayImage(data.mainImageUrl, shareImageNew.mainImage);
            shareImageNew.mainImageReady = true;
            // Whichever of this and NewUserIconCallback finishes second performs the save.
            if(shareImageNew.mainImageReady && shareImageNew.qrCodeReady){
                String shareImage = AppUtils.saveViewAsImageDefault(shareImageNew, 360);
                if(shareImageNew.shareListener !=null){
                    shareImageNew.shareListener.onShareResult(shareImage);
                }
            }
        }
    }
}
