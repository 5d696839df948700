/*
 * Turns a loaded thumbnail into a WeChat webpage share. It scales and compresses the bitmap,
 * builds a WXWebpageObject and WXMediaMessage from the stored url, title and description, and
 * sends the request through the app's IWXAPI. A load failure only shows a share-failure toast.
 */
package com.mia.miababy.api;

import android.graphics.Bitmap;

import com.mia.commons.image.BitmapLoadCallback;
import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecurityUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

final class WeChatWebpageShareCallback implements BitmapLoadCallback {
    final String url;
    final String title;
    final String description;
    final String transactionTag;
    final boolean toTimeline;

    WeChatWebpageShareCallback(String url, String title, String description, String transactionTag, boolean toTimeline) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.transactionTag = transactionTag;
        this.toTimeline = toTimeline;
    }

    @Override
    public final void onLoaded(Bitmap thumbBmp) {
        // The thumbnail is forced to 150x150 and filled by fillBackground, then passed to
        // compressToBytes with the value 32768. The scaled copy is recycled right after, so it
        // must not be used later in this method.
        Bitmap scaled = Bitmap.createScaledBitmap(thumbBmp, 150, 150, true);
        byte[] bytes = BitmapUtils.compressToBytes(WeixinShareUtils.fillBackground(scaled), 32768);
        scaled.recycle();
        WXWebpageObject webpage = new WXWebpageObject();
        // A null url falls back to the app's url scheme plus a fixed host. A given url is signed
        // through SecurityUtils.appendSign.
        webpage.webpageUrl = this.url == null ? AppUtils.getUrlScheme() + "www.shop.example" : SecurityUtils.appendSign(this.url);
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = this.title;
        String description = this.description;
        // Descriptions longer than 1000 characters are cut to their first 1000; a 1200-character
        // description keeps indices 0 to 999.
        if (description != null && description.length() > 1000) {
            description = this.description.substring(0, 1000);
        }
        message.description = description;
        message.thumbData = bytes;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WeixinShareUtils.createTransaction(this.transactionTag, this.toTimeline);
        req.message = message;
        // scene is set to 1, the SDK's timeline scene, only for timeline shares; otherwise the
        // request keeps the SDK default.
        if (this.toTimeline) {
            req.scene = 1;
        }
        AppInitializer.getIwxapi().sendReq(req);
    }

    @Override
    public final void onFailure() {
        AppUtils.showToastRes(R.string.share_fail);
    }
}
