/*
 * Shares text with an image to Weibo. shareOutlet, shareInfo and shareContent build the status
 * text and a share listener, then call shareWithImageUrl. With a valid stored token it loads the
 * image and uploads at once; otherwise it first runs SSO authorization and uploads after success.
 */
package com.mia.miababy.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.preferences.SinaTokenPrefs;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;

public final class WeiboShareApi extends BaseApi {
    /**
     * Holds the handler from the latest weiboAuthorize call; each call replaces it.
     */
    public static SsoHandler ssoHandler;

    public static RequestListener createShareListener(String shareId) {
        return new WeiboShareRequestListener(shareId);
    }

    public static void weiboAuthorize(Activity context, AuthCallback callback) {
        // The same app key is passed to StatusesAPI in uploadStatus.
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        ssoHandler = new SsoHandler(context, authInfo);
        ssoHandler.authorize(new WeiboAuthCallback(callback));
    }

    public static void shareOutlet(Activity context, MYOutlet outlet) {
        // The outlet's title, discount, discount text and web url fill the share_special_to_weibo
        // format. outlet.id becomes the share id reported in the share event.
        String content = ResourceUtils.getString(R.string.share_special_to_weibo, outlet.title, outlet.discount, outlet.discount_desc, outlet.webUrl);
        shareWithImageUrl(context, content, outlet.getShareImageUrl(), createShareListener(outlet.id));
    }

    public static void shareInfo(Activity context, MYShareInfo info) {
        MYShareContent shareContent = info.getWeiboContent();
        String content = shareContent.content;
        // The web url is appended after a space only when it is set and not already in the text,
        // so text "abc" with url "u" becomes "abc u". shareInfo reports its events with an empty
        // share id.
        if (info.webUrl != null && !content.contains(info.webUrl)) {
            content = content.concat(" ");
            content = content.concat(info.webUrl);
        }
        shareWithImageUrl(context, content, shareContent.image, createShareListener(""));
    }

    static void uploadStatus(Activity activity, String content, Bitmap bitmap, RequestListener listener) {
        // The token is read at upload time. Callers reach here only after a valid-token check or a
        // successful authorization, and that authorization has just saved a token.
        Oauth2AccessToken token = SinaTokenPrefs.getToken();
        new StatusesAPI(activity, "YOUR_WEIBO_APP_KEY", token).upload(content, bitmap, null, null, listener);
    }

    public static void shareContent(Activity context, String id, MYShareContent shareContent) {
        if (shareContent != null) {
            // A null shareContent sends nothing.
            shareWithImageUrl(context, shareContent.content, shareContent.image, createShareListener(id));
        }
    }

    /**
     * With no valid token and a null activity, nothing happens and the listener is never called.
     */
    public static void shareWithImageUrl(Activity context, String content, String imageUrl, RequestListener listener) {
        if (SinaTokenPrefs.isTokenValid()) {
            ImageLoader.loadBitmap(imageUrl, new WeiboImageShareCallback(context, content, listener));
        } else if (context != null) {
            // not logged in yet: authorize first, then load the image and upload
            weiboAuthorize(context, new WeiboFallbackShareCallback(imageUrl, context, content, listener));
        }
    }
}
