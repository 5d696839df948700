/*
 * Finishes the user-icon half of a WebViewShareImageNew card, setting qrCodeReady on success or
 * failure so a missing icon cannot block the card. The save happens here only if the main image is
 * already ready.
 */
package com.mia.miababy.module.webview;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.utils.AppUtils;

final class NewUserIconCallback implements BitmapLoadCallback {
    final WebViewShareImageNew shareImageNew;
    final ShareImageData data;

    NewUserIconCallback(WebViewShareImageNew shareImageNew, ShareImageData data) {
        this.shareImageNew = shareImageNew;
        this.data = data;
    }

    @Override
    public final void onLoadFailed() {
        // Failure still counts as done; the card is then saved without the icon.
        shareImageNew.qrCodeReady =  true;
        if(shareImageNew.mainImageReady && shareImageNew.qrCodeReady){
            String shareImage = AppUtils.saveViewAsImageDefault(shareImageNew, 360);
            if(shareImageNew.shareListener !=null){
                shareImageNew.shareListener.onShareResult(shareImage);
            }
        }
    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        shareImageNew.qrCodeReady =  true;
        // The loaded bitmap is not used directly; the view loads the icon URL itself.
        ImageLoader.displayImage(data.userIconUrl, shareImageNew.userIconImage);
        if(shareImageNew.mainImageReady && shareImageNew.qrCodeReady){
            String shareImage = AppUtils.saveViewAsImageDefault(shareImageNew, 360);
            if(shareImageNew.shareListener !=null){
                shareImageNew.shareListener.onShareResult(shareImage);
            }
        }
    }
}
