/*
 * Handles a web page's share request given as JSON. startShare reads the platforms field and keeps
 * only wechat and moments. It then reports a failure, shares directly to the single platform, or
 * shows a ShareDialog whose clicks come back through the OnWechatShareClickListener methods. Each
 * click passes that platform's sub-object to handleShare, which dispatches on mode to a
 * WeixinShareUtils call. Results return through onEventShare after the helper registers itself
 * with EventBusProxy, and are passed on to the ShareListener. shareParams and platforms persist
 * between startShare and the later clicks.
 */
package com.mia.miababy.module.webview.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.mia.miababy.api.ShareApi.SharePlatfromType;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.model.GrouponShareInfo;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.module.webview.ShareImageData;
import com.mia.miababy.module.webview.WebPageCapturer;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 处理网页分享请求
 * <p/>
 * param:
 * platforms  string    分享平台     'wechat'|'moments'|'wechat|moments'
 * wechat     Object    微信好友分享  {"mode" : "compose_image1", "data": {...}}
 * moments    Object    朋友圈分享  {"mode" : "compose_image1", "data": {...}}
 * <p/>
 * mode 与 data:
 * <p/>
 * link: "title", "content", "link", "image"
 * <p/>
 * image: "image"
 * <p/>
 * compose_image1: "mainImage", "footerImage", "qrCodeUrl", "sharerAvatar", "sharerSaying"
 * <p/>
 * compose_image2: "mainImage", "qrCodeUrl", "sharerAvatar"
 * <p/>
 * groupon_image: 拼团分享信息 (GrouponShareInfo)
 * <p/>
 * webpage_image: "webUrl"
 * <p/>
 * mini_program (仅限微信好友): "title", "image", "userName", "path", "compatUrl"
 */
public final class ShareHelper implements ShareDialog.OnWechatShareClickListener {

    private Activity activity;

    /**
     * Set by startShare and read by the click callbacks, so those callbacks must not run before
     * startShare has stored a non-null object.
     */
    private JSONObject shareParams;
    private List<String> platforms;

    private ShareListener listener;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Maps each stored platform name, in order, to a dialog entry; "wechat|moments" gives weixin
     * then friends.
     */
    private void showShareDialog() {
        List<SharePlatform> shares = new ArrayList<>();
        for (String platform : this.platforms) {
            switch (platform) {
                case "wechat":
                    shares.add(SharePlatform.weixin);
                    break;
                case "moments":
                    shares.add(SharePlatform.friends);
                    break;
            }
        }

        ShareDialog shareDialog = new ShareDialog(this.activity, shares.toArray(new SharePlatform[shares.size()]));
        shareDialog.setOnWechatShareClickListener(this);
        shareDialog.show();
    }

    /**
     * A null sub-object or a missing data object is reported as a cancelled finish, and nothing is
     * shared.
     */
    private void handleShare(JSONObject json, boolean moments) {
        if (json == null) {
            this.notifyShareResult(false, null, true);
            return;
        }

        // optString never returns null, so the switch on mode cannot throw for a missing key.
        String mode = json.optString("mode");
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            this.notifyShareResult(false, null, true);
            return;
        }

        // Registered before any share call so the platform's result, delivered through
        // onEventShare, reaches this helper; the early returns above skip this registration.
        EventBusProxy.setShareTarget(this);

        String title;
        String content;
        String image;
        String link;

        String mainImage;
        String footerImage;
        String qrCodeUrl;
        String userSaying;

        String webUrl;

        String userName;
        String path;
        String compatUrl;


        switch (mode) {
            case "link":
                title = data.optString("title");
                content = data.optString("content");
                image = data.optString("image");
                link = data.optString("link");
                WeixinShareUtils.shareWebLink(title, content, image, link, moments);
                break;
            case "image":
                image = data.optString("image");
                WeixinShareUtils.shareImageByUrl(image, moments);
                break;
            case "compose_image1":
                mainImage = data.optString("mainImage");
                footerImage = data.optString("footerImage");
                qrCodeUrl = data.optString("qrCodeUrl");
                String sharerAvatar = data.optString("sharerAvatar");
                userSaying = data.optString("sharerSaying");
                // compose_image1 passes all five fields, while compose_image2 below passes null
                // for the footer and the saying.
                WeixinShareUtils.shareWebViewImage(new ShareImageData(mainImage, footerImage, qrCodeUrl, sharerAvatar, userSaying), moments);
                break;
            case "compose_image2":
                mainImage = data.optString("mainImage");
                qrCodeUrl = data.optString("qrCodeUrl");
                String saringAvatar = data.optString("sharerAvatar");
                WeixinShareUtils.shareWebViewImageNew(new ShareImageData(mainImage, null, qrCodeUrl, saringAvatar, null), moments);
                break;
            case "groupon_image":
                // Gson maps the whole data object onto GrouponShareInfo; a parse or share error is
                // only logged, and no result is reported here.
                try {
                    String jsonString = data.toString();
                    GrouponShareInfo shareInfo = new Gson().fromJson(jsonString, GrouponShareInfo.class);
                    WeixinShareUtils.shareGroupon(shareInfo, moments);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "webpage_image":
                webUrl = data.optString("webUrl");
                // The page is captured inside the activity's content view, and ShareWebCallback
                // shares the saved image once the capture finishes.
                final ViewGroup container = (ViewGroup) this.activity.findViewById(android.R.id.content);
                WebPageCapturer capturer = new WebPageCapturer();
                capturer.captureUrl(container, webUrl, new ShareWebCallback(this, moments));
                break;
            case "mini_program":
                // Mini programs go only to WeChat friends; a moments request is reported as a
                // cancelled finish.
                if (moments) {
                    this.notifyShareResult(false, null, true);
                    break;
                }
                title = data.optString("title");
                image = data.optString("image");
                userName = data.optString("userName");
                path  = data.optString("path");
                compatUrl = data.optString("compatUrl");
                WeixinShareUtils.shareStoreImage(title, image, path, compatUrl, userName);
                break;
            default:
                // An unrecognised mode goes back to the listener instead of a share result, though
                // the helper is already registered as the share target.
                if (this.listener != null) {
                    this.listener.onUnknownShareMode(mode);
                }
        }

    }

    /**
     * On success, onShareImageReady receives the platform name; otherwise onShareFinished receives
     * the cancel flag and the action is ignored.
     */
    private void notifyShareResult(boolean success, String action, boolean cancel) {
        if (this.listener != null) {
            if (success) {
                this.listener.onShareImageReady(action);
            } else {
                this.listener.onShareFinished(cancel);
            }
        }
    }

    public final void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * For example, "moments" alone calls onShareToMomentsClick directly, "wechat|moments" shows
     * the dialog, and a value naming neither platform leaves the list empty and reports a
     * cancelled finish.
     */
    public final void startShare(JSONObject shareParams) {
        this.shareParams = shareParams;

        if (this.shareParams == null) {
            this.notifyShareResult(false, null, true);
            return;
        }

        String platforms = this.shareParams.optString("platforms");
        // A missing platforms field returns without calling the listener at all, unlike a null
        // shareParams.
        if (TextUtils.isEmpty(platforms)) {
            return;
        }

        // The pipe is escaped because split takes a regular expression.
        String[] split = platforms.split("\\|");
        this.platforms = new ArrayList<>();

        for (String platform : split) {
            switch (platform) {
                case "wechat":
                case "moments":
                    this.platforms.add(platform);
                    break;
            }
        }

        if (this.platforms.isEmpty()) {
            this.notifyShareResult(false, null, true);
        } else if (this.platforms.size() == 1) {
            switch (this.platforms.get(0)) {
                case "wechat":
                    this.onShareToWechatClick();
                    break;
                case "moments":
                    this.onShareToMomentsClick();
                    break;
            }
        } else {
            this.showShareDialog();
        }
    }

    /**
     * Receives the platform's share outcome through EventBusProxy; any type other than weixin is
     * reported as moments.
     */
    public final void onEventShare(String message, SharePlatfromType platformType, boolean success) {
        String platform = platformType == SharePlatfromType.weixin ? "wechat" : "moments";
        this.notifyShareResult(success, platform, false);
    }

    @Override
    public final void onShareToMomentsClick() {
        // A missing moments object yields null, which handleShare reports as a cancelled finish.
        this.handleShare(this.shareParams.optJSONObject("moments"), true);
    }

    @Override
    public final void onShareToWechatClick() {
        this.handleShare(this.shareParams.optJSONObject("wechat"), false);
    }
}
