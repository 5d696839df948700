/*
 * Shares links to QQ or Qzone through the Tencent SDK. The public entry points take the title,
 * summary, image and link from various share models, and all of them end in doShare. doShare
 * checks that QQ is installed, signs the link, fills a Tencent share Bundle and sends it to
 * shareToQQ or shareToQzone. Results come back through a QqShareListener tagged with a share key,
 * which is either an empty string or the shared item's id.
 */
package com.mia.miababy.api;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponShareLinkInfo;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.SecurityUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public final class QqShareHelper {

    public static IUiListener createQqListener() {
        return createListener("");
    }

    /**
     * The eventId becomes the share key carried by every share event the listener dispatches.
     */
    private static IUiListener createListener(String eventId) {
        return new QqShareListener(eventId);
    }

    /**
     * This is the only entry point that sends to QQ itself; every other one goes to Qzone.
     */
    public static void shareGrouponToQq(Activity activity, GrouponShareLinkInfo data) {
        doShare(activity, data.share_img_url, data.share_mia_url, data.share_title, data.share_content, createListener(""), "qq");
    }

    public static void shareOutletToQzone(Activity activity, MYOutlet data) {
        String title = activity.getString(R.string.share_special_to_qzone_title);
        // The three outlet values fill the placeholders of the share_special_to_qzone string in
        // order.
        String content = ResourceUtils.getString(R.string.share_special_to_qzone, data.title, data.discount, data.discount_desc);
        shareToQzone(activity, data.getShareImageUrl(), data.webUrl, title, content, createListener(data.id));
    }

    public static void shareMiaToQzone(Activity activity, MYShareInfo share_data) {
        MYShareContent qq = share_data.getQzoneContent();
        shareToQzone(activity, qq.image, share_data.webUrl, qq.title, qq.content, createListener(""));
    }

    public static void shareProductToQzone(Activity activity, String id, String imageUrl, MYShareContent currentContent) {
        // A null currentContent makes the call do nothing: no toast and no share event.
        if (currentContent != null) {
            String title = activity.getString(R.string.share_product_to_qzone_title);
            shareToQzone(activity, imageUrl, currentContent.share_mia_url, currentContent.title, currentContent.content, createListener(id));
        }
    }

    public static void shareToQzone(Activity activity, String imagePath, String url, String title, String text, IUiListener listener) {
        doShare(activity, imagePath, url, title, text, listener, "Qzone");
    }

    /**
     * qqShareType is compared with "qq"; any other value, such as "Qzone", takes the Qzone branch.
     */
    private static void doShare(Activity activity, String imagePath, String url, String title, String text, IUiListener listener, String qqShareType) {
        // When QQ is missing, nothing reaches Tencent. A failure event is sent with a null key on
        // the qq platform, even for Qzone shares.
        if (!isQqInstalled()) {
            AppUtils.showToastRes(R.string.QQ_not_install_notify);
            EventBusProxy.dispatchShareEvent(null, ShareApi.SharePlatfromType.qq, false);
            return;
        }

        final Bundle params = new Bundle();
        params.putString("title", title);
        // Only a non-null link is signed; a null link falls back to the default URL built from the
        // app's URL scheme.
        if (url != null) {
            url = SecurityUtils.appendSign(url);
        }
        params.putString("targetUrl", url == null? AppUtils.getUrlScheme() + "m.shop-app.example/": url);
        params.putString("summary", text);

        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imagePath.replaceFirst("file://", ""));
        params.putStringArrayList("imageUrl", imageUrls);

        params.putString("appName", "星果优选");
        params.putInt("req_type", 1);

        // A new Tencent instance is created for each share and bound to the calling activity.
        Tencent tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", activity);
        // For QQ, putting imageUrl again replaces the list stored under that Bundle key, so the QQ
        // share gets one unstripped string.
        if ("qq".equals(qqShareType)) {
            // 分享到 QQ 时使用原始图片地址
            params.putString("imageUrl", imagePath);
            tencent.shareToQQ(activity, params, listener);
        } else {
            // cflag is put only on the Qzone path.
            params.putInt("cflag", 1);
            tencent.shareToQzone(activity, params, listener);
        }
    }

    /**
     * Returns true only when the package manager finds the QQ package. A not-found package, whose
     * exception is swallowed, or a null package manager gives false.
     */
    private static boolean isQqInstalled() {
        Application app = AppInitializer.getApplication();
        PackageManager pm = app.getPackageManager();
        if (pm != null) {
            try {
                return pm.getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_META_DATA) != null;
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        return false;
    }
}
