/*
 * Waits for a thumbnail bitmap to load, then passes it to WeixinShareUtils.shareMiniProgram along
 * with the url, title, description and path fixed at construction. If loading fails, nothing is
 * shared and a share-failure toast appears.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class WeChatImageShareCallback implements BitmapLoadCallback {
    final String shareUrl;
    final String shareTitle;
    final String shareDescription;
    final String sharePath;

    WeChatImageShareCallback(String shareUrl, String shareTitle, String shareDescription, String sharePath) {
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDescription = shareDescription;
        this.sharePath = sharePath;
    }

    @Override
    public final void onLoaded(Bitmap thumbBmp) {
        WeixinShareUtils.shareMiniProgram(this.shareUrl, thumbBmp, this.shareTitle, this.shareDescription, this.sharePath);
    }

    @Override
    public final void onFailure() {
        AppUtils.showToastRes(R.string.share_fail);
    }
}
