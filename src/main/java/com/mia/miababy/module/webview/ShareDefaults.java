package com.mia.miababy.module.webview;

import android.text.TextUtils;

final class ShareDefaults {
    String imageUrl;
    String title;
    String content;
    String shareUrl;
    String shareType;

    public ShareDefaults(String imageUrl, String title, String content, String shareUrl, String shareType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.content = content;
        this.shareUrl = shareUrl;
        this.shareType = shareType;
        // isEmpty treats null and empty strings alike.
        if (TextUtils.isEmpty(this.imageUrl)) {
            this.imageUrl = "file://" + WebViewFragment.saveShareIcon();
        }

        if (TextUtils.isEmpty(this.title)) {
            this.title = "蜜芽，进口母婴限时特卖 ";
        }

        if (TextUtils.isEmpty(this.content)) {
            this.content = "奶爸汪涵带你找到全世界的育儿神器，100%正品、安全放心！";
        }

    }
}
