/*
 * Hosts one web page in a WebView and links it to the app's login, analytics, customer-service
 * chat and share features. The WebView sits inside a pull-to-refresh container, which sits inside
 * a loading view. getContentView builds these three views, so it must run before initViews,
 * initData and lazyLoad, which configure the WebView and load the URL from the arguments with
 * analytics and login query parameters added. Sharing takes two steps. First, handleShareUrl or
 * showShareDialog stores shareType and shareInfo. Then a platform click stores sharePlatform and
 * either shares directly or asks the page for data through callJsPrompt. handleShareData reads the
 * same three fields to decide how to share JSON from the page. Login state is sampled in onPause
 * and compared in onResume to add or strip user parameters on the current URL.
 */
package com.mia.miababy.module.webview;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.google.gson.Gson;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.App;
import com.mia.commons.utils.AppInfo;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.files.StorageUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponShareInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ChannelUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers itself as both the pull-to-refresh listener (initData) and the share dialog's click
 * listener (every dialog it shows).
 */
public class WebViewFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<WebView>,
        ShareDialog.OnShareClickListener {

    WebView webView;

    WebViewListener listener;

    PageLoadingView loadingView;

    String refererUrl;

    /**
     * Stays null until the first onPause, and onResume skips its login comparison while it is
     * null; onEventLogin sets it to true so the next resume does not reload the page again.
     */
    private Boolean loggedIn;

    /**
     * Set by each platform click handler and read later by handleShareData to choose between chat
     * and Moments, or to skip image sharing for other platforms.
     */
    private MYShareContent.SharePlatform sharePlatform;

    PullToRefreshBase refreshView;

    /**
     * One of the image modes accepted by handleShareUrl, "webpage", or null after resetShareType;
     * showShareDialog leaves it unchanged, so its dialog reuses the previous mode.
     */
    String shareType;
    ShareDefaults shareInfo;


    /**
     * Pending file-chooser callbacks, one for a single Uri and one for an array; onActivityResult
     * answers whichever is set and then clears it.
     */
    ValueCallback<Uri> filePathCallback;
    ValueCallback<Uri[]> filePathsCallback;

    JsBridge jsBridge;

    @Override
    public final int getLayoutId() {
        // No layout resource is used; getContentView builds the view tree in code.
        return 0;
    }

    @Override
    public final void initViews(View view) {
        // loadingView exists only after getContentView has run.
        loadingView.showLoading();
    }

    public final void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    /**
     * The page sees prompt('mia_android_js_prompt@<id>', <value>), where js is inserted without
     * quotes and so is evaluated as a JavaScript expression. For example, id
     * "get_image_share_info" with a JSON.stringify(...) expression passes the resulting string as
     * the prompt's default value; nothing happens if the WebView was never created.
     */
    public final void callJsPrompt(String id, String js) {
        if(webView != null) {
            String url = String.format("javascript:prompt('%s@%s', %s)", "mia_android_js_prompt", id, js);
            webView.loadUrl(url);
        }
    }

    @Override
    public final void initData() {
        refreshView.setOnRefreshListener(this);
        loadingView.subscribeRefreshEvent(this);
    }

    @Override
    public final void lazyLoad() {
        // Appends the app version name, a space and the channel to the platform's default user
        // agent, so pages can detect the app build.
        String userAgentString = webView.getSettings().getUserAgentString();
        userAgentString += "" + AppInfo.getVersionName() + " " + ChannelUtils.getChannel(getContext());
        webView.getSettings().setUserAgentString(userAgentString);
        // Pages are always fetched from the network instead of the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);
        // Removes JavaScript interfaces that the platform itself may register, so pages cannot
        // call them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // which newer platforms would otherwise block.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Each client receives this fragment so it can call back into its package-level handlers.
        webView.setWebViewClient(new FragmentWebViewClient(this));
        webView.setWebChromeClient(new FragmentChromeClient(this));
        webView.setDownloadListener(new FragmentDownloadListener(this));

        loadingView.showContent();

        jsBridge = new JsBridge(webView, getActivity());

        // Both appenders pass null through, so a missing "url" argument leaves the WebView empty
        // instead of failing.
        refererUrl = getArgumentString("url");
        refererUrl = appendAnalyticsParams(refererUrl);
        refererUrl = appendUserParams(refererUrl);
        if(refererUrl != null) {
            webView.loadUrl(refererUrl);
        }
    }

    static String trimOrNull(String text) {
        return text == null ? null : text.trim();
    }

    /**
     * Only URLs starting with "http" that pass the host check get the analytics session id
     * appended through Uri.Builder; any parse failure is swallowed and the URL is returned
     * unchanged.
     */
    static String appendAnalyticsParams(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("http")) {
            try {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                if (host == null || host.endsWith("") || host.endsWith("")) {
                    Uri.Builder builder = uri.buildUpon();
                    builder.appendQueryParameter("", AnalyticsTracker.getSessionId());
                    url = builder.build().toString();
                }
            } catch (Exception ignored) {}
        }
        return url;
    }

    /**
     * Only acts while logged in and on "http" URLs that pass the host check. For example, a URL
     * ending in "?a=1" becomes "?a=1&userid=<id>&sessionid=<session>". On failure the URL is
     * returned unchanged; stripUserParams reverses this.
     */
    static String appendUserParams(String url) {
        if (url == null) {
            return null;
        }
        if (UserSessionApi.isLoggedIn() && url.startsWith("http")) {
            try {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                if (host == null || host.endsWith("") || host.endsWith("")) {
                    Uri.Builder builder = uri.buildUpon();
                    builder.appendQueryParameter("userid", UserSessionApi.getCurrentUserId());
                    builder.appendQueryParameter("sessionid", UserSessionApi.getAuthSession());
                    url = builder.build().toString();
                }
            } catch (Exception ignored) {}
        }
        return url;
    }

    /**
     * The target id comes from the customer_id query parameter of the requested URL, while the
     * chat's start page is the page currently shown; string concatenation turns that URL into text
     * even when it is null.
     */
    void startCustomerServiceChat(String url) {
        String customerId = Uri.parse(url).getQueryParameter("customer_id");
        ChatParamsBody body = new ChatParamsBody();
        body.startPageTitle = getString(R.string.xiaoneng_personal_custom_service_title);
        body.startPageUrl = webView.getUrl() + "";
        body.erpParam = "";
        body.itemparams.appgoodsinfo_type = 0;
        body.itemparams.clientgoodsinfo_type = 0;
        body.clickurltoshow_type = 1;
        Ntalker.getBaseInstance().startChat(getContext(), customerId,
                getString(R.string.xn_chat_title_string), body);
    }

    /**
     * An empty url falls back to the page currently shown. Names must match SharePlatform constant
     * names exactly; a name with no match is logged and its array slot stays null. For example,
     * ["weixin", "foo"] gives [weixin, null], and a null list gives an empty array.
     */
    void showShareDialog(String title, String desc, String imageUrl, String url, List platformNames) {
        String shareUrl = TextUtils.isEmpty(url) ? webView.getUrl() : url;
        shareInfo = new ShareDefaults(imageUrl, title, desc, shareUrl, null);
        if (platformNames == null) {
            platformNames = new ArrayList();
        }
        MYShareContent.SharePlatform[] platforms = new MYShareContent.SharePlatform[platformNames.size()];
        for (int i = 0; i < platformNames.size(); i++) {
            try {
                platforms[i] = MYShareContent.SharePlatform.valueOf((String) platformNames.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ShareDialog dialog = new ShareDialog(getActivity(), platforms);
        dialog.setOnShareClickListener(this);
        dialog.show();
    }

    /**
     * Reads the share request from the URL's query. Platform, image, title, content, weburl and
     * mode are trimmed and stored in shareInfo before any platform is triggered, because the click
     * handlers read them from there.
     */
    void handleShareUrl(String url) {
        Uri uri = Uri.parse(url);
        String platform = uri.getQueryParameter("platform");
        String imageUrl = uri.getQueryParameter("img");
        String title = uri.getQueryParameter("title");
        String content = uri.getQueryParameter("content");
        String webUrl = uri.getQueryParameter("weburl");
        String mode = uri.getQueryParameter("mode");
        String tipText = uri.getQueryParameter("");
        String webpageImageUrl = uri.getQueryParameter("webpage_image_url");
        platform = trimOrNull(platform);
        imageUrl = trimOrNull(imageUrl);
        title = trimOrNull(title);
        content = trimOrNull(content);
        webUrl = trimOrNull(webUrl);
        mode = trimOrNull(mode);

        // Any other mode, including a missing one, falls back to a plain web-link share.
        if ("image".equals(mode) || "compose_image2".equals(mode) || "groupon_image".equals(mode)
                || "webpage_image".equals(mode) || "single_image".equals(mode)) {
            shareType = mode;
        } else {
            shareType = "webpage";
        }
        shareInfo = new ShareDefaults(imageUrl, title, content, webUrl, webpageImageUrl);

        if (!TextUtils.isEmpty(platform)) {
            // Splits on a literal pipe. "wechat" alone shares immediately without a dialog, an
            // unknown single name does nothing, and "wechat|qq" opens a dialog limited to weixin
            // and qzone, skipping unknown names.
            String[] targets = platform.split("\\|");
            if (targets.length == 1) {
                switch (targets[0]) {
                    case "wechat":
                        onShareToWechatClick();
                        break;
                    case "moments":
                        onShareToMomentsClick();
                        break;
                    case "weibo":
                        onShareToWeiboClick();
                        break;
                    case "qq":
                        onShareToQQClick();
                        break;
                    default:
                        break;
                }
            } else {
                List<MYShareContent.SharePlatform> platforms = new ArrayList<>();
                for (String target : targets) {
                    if ("moments".equals(target)) {
                        // Page names map to different enum names: moments → friends, wechat →
                        // weixin, weibo → sinaweibo, qq → qzone.
                        platforms.add(MYShareContent.SharePlatform.friends);
                    } else if ("wechat".equals(target)) {
                        platforms.add(MYShareContent.SharePlatform.weixin);
                    } else if ("weibo".equals(target)) {
                        platforms.add(MYShareContent.SharePlatform.sinaweibo);
                    } else if ("qq".equals(target)) {
                        platforms.add(MYShareContent.SharePlatform.qzone);
                    }
                }
                ShareDialog dialog = new ShareDialog(getActivity(),
                        platforms.toArray(new MYShareContent.SharePlatform[platforms.size()]));
                dialog.setTipText(tipText);
                dialog.setOnShareClickListener(this);
                dialog.show();
            }
        } else {
            // With no platform given, the dialog uses its own default platform list.
            ShareDialog dialog = new ShareDialog(getActivity());
            dialog.setTipText(tipText);
            dialog.setOnShareClickListener(this);
            dialog.show();
        }
    }

    /**
     * params must be a JSON object that Gson can turn into a Map, and the event is real-time only
     * when real_time is exactly "true". Any failure, such as malformed JSON, is logged and the
     * event is dropped.
     */
    void trackAnalyticsEvent(String url) {
        try {
            Logger.log("mia_analytics", "" + url);
            Uri uri = Uri.parse(url);
            String eventId = uri.getQueryParameter("event_id");
            String realTime = uri.getQueryParameter("real_time");
            String params = uri.getQueryParameter("params");
            Map paramMap = new Gson().fromJson(params, new FragmentMapTypeToken(this).getType());
            AnalyticsTracker.onEvent(eventId, paramMap, "true".equals(realTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pausing and resuming the tracker makes the new URL count as a new page view. The previous
     * URL is sent as the Referer header and then replaced, so the next navigation sends this one.
     */
    void loadUrlWithReferer(String url) {
        AnalyticsTracker.onPause(this, uuid);
        AnalyticsTracker.onResume(this, false, uuid);
        AnalyticsTracker.addPageParam(this, "", url, uuid);
        Map<String, String> headers = new HashMap<>();
        headers.put("Referer", refererUrl);
        webView.loadUrl(url, headers);
        refererUrl = url;
    }

    /**
     * Logs in only when both userid and sessionid are non-empty after trimming, using a user
     * object that holds just those two fields; otherwise nothing changes.
     */
    static void syncLoginFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String userId = trimOrNull(uri.getQueryParameter("userid"));
        String sessionId = trimOrNull(uri.getQueryParameter("sessionid"));
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(sessionId)) {
            MYUser user = new MYUser();
            user.auth_session = sessionId;
            user.id = userId;
            UserSessionApi.login(user);
            UserSessionApi.notifyUserChanged();
        }
    }

    /**
     * lazyLoad reads this "url" argument back.
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Unparseable JSON gives an empty map, and Gson returns null for null input, which is why
     * every lookup checks m for null. Each value is cast to String, so a non-string value for one
     * of these keys throws here.
     */
    @SuppressWarnings("unchecked")
    public final void handleShareData(String jsonStr) {

        Map m = null;
        try {
            Type mapType = new FragmentParamsTypeToken(this).getType();
            m = new Gson().fromJson(jsonStr, mapType);
        } catch (Exception e) {
            m = new HashMap();
        }

        // Image modes only share to chat or Moments; other platforms do nothing here.
        if ("image".equals(shareType)
             || "compose_image2".equals(shareType)) {

            if (sharePlatform == MYShareContent.SharePlatform.friends || sharePlatform == MYShareContent.SharePlatform.weixin) {
                String mainImage = m == null ? null : (String) m.get("mainImage");
                String footerImage = m == null ? null : (String) m.get("footerImage");
                String qrcodeUrl = m == null ? null : (String) m.get("qrcodeUrl");
                String sharerAvatar = m == null ? null : (String) m.get("sharerAvatar");
                String sharerSaying = m == null ? null : (String) m.get("sharerSaying");

                ShareImageData data = new ShareImageData(mainImage, footerImage,
                        qrcodeUrl, sharerAvatar, sharerSaying);

                // compose_image2 uses the newer image composer; both calls pass whether the target
                // is Moments.
                if("compose_image2".equals(shareType)) {
                    WeixinShareUtils.shareWebViewImageNew(data, sharePlatform == MYShareContent.SharePlatform.friends);
                }else {
                    WeixinShareUtils.shareWebViewImage(data, sharePlatform == MYShareContent.SharePlatform.friends);
                }
            }

        } else if ("groupon_image".equals(shareType)) {

            if (sharePlatform == MYShareContent.SharePlatform.friends ||
                    sharePlatform == MYShareContent.SharePlatform.weixin) {
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        // Groupon sharing parses the whole JSON as GrouponShareInfo, not the
                        // generic map; empty input or a parse failure shares nothing.
                        GrouponShareInfo info = new Gson().fromJson(jsonStr, GrouponShareInfo.class);
                        WeixinShareUtils.shareGroupon(info, true);
                    } catch (Exception ignored) {
                    }
                }
            }

        } else {

            String title = m == null ? null : (String) m.get("title");
            String desc = m == null ? null : (String) m.get("desc");
            String imageUrl = m == null ? null : (String) m.get("imageUrl");
            String url = m == null ? null : (String) m.get("url");

            Object o = m == null ? null : m.get("platform");
            List platform = null;
            // The platform list is used only if the JSON value is an array, which Gson maps to a
            // List of names for showShareDialog.
            if(o != null && o instanceof List) {
                platform = (List) o;
            }

            // post to UI thread
            ShowShareDialogRunnable action = new ShowShareDialogRunnable(this,
                    title, desc, imageUrl, url, platform);
            webView.post(action);
        }
    }

    public final boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public final View getContentView() {
        // The nesting order is WebView inside refreshView inside loadingView, and loadingView is
        // the returned root.
        refreshView = new PullToRefreshBase<>(getActivity());
        refreshView.setPtrEnabled(true);
        webView = new WebView(getActivity());
        refreshView.addViewForPtrFrameLayout(webView);

        loadingView = new PageLoadingView(getActivity());
        loadingView.addView(refreshView);
        loadingView.setContentView(refreshView);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT_WATCH) {
            // Only on API 19 and 20, the WebView draws through a software layer.
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return loadingView;
    }

    /**
     * Each pattern also removes any key characters directly before the name but leaves the
     * separators. For example, "p?a=1&userid=7&sessionid=x" becomes "p?a=1&&". A null URL makes
     * replaceAll throw, which is caught, and null is returned.
     */
    private static String stripUserParams(String url) {
        try {
            url = url.replaceAll("([^?&#:/]*)userid=([^&=?#]*)", "");
            url = url.replaceAll("([^?&#:/]*)sessionid=([^&=?#]*)", "");
        }catch (Exception ignored) {}
        return url;
    }

    public final String getTitle() {
        return webView.getTitle();
    }

    public final void goBack() {
        // Shows the content first, so a loading or error view does not hide the previous page.
        loadingView.showContent();
        webView.goBack();
    }

    public final void resetShareType() {
        // With no mode, the click handlers and handleShareData fall back to web-link sharing.
        this.shareType = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request 10010 reach the chooser callbacks. Each callback is answered
        // once, with null on cancel, and then cleared; the WebView needs that answer before it can
        // open another chooser.
        if(requestCode == 10010) {
            if(this.filePathCallback != null) {
                this.filePathCallback.onReceiveValue(data == null ? null : data.getData());
                this.filePathCallback = null;
            }
            if(this.filePathsCallback != null) {
                Uri[] result = null;
                if (data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();
                    // Multiple picks arrive as ClipData, one Uri per item; a single data URI, when
                    // present, replaces that list.
                    if (clipData != null) {
                        result = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            result[i] = clipData.getItemAt(i).getUri();
                        }
                    }
                    if (dataString != null) {
                        result = new Uri[]{Uri.parse(dataString)};
                    }
                }

                this.filePathsCallback.onReceiveValue(result);
                this.filePathsCallback = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // After destroy the WebView cannot be used. The cookie removal applies to the whole
            // process's cookie store, not just this page; createInstance must come before
            // CookieManager on older platform versions.
            webView.destroy();
            CookieSyncManager.createInstance(this.getActivity());
            CookieManager.getInstance().removeAllCookie();
        }
        super.onDestroy();
    }

    public void onEventErrorRefresh() {
        loadingView.showContent();
        // Hides any error view and reloads the current page, not the original argument URL.
        webView.reload();
    }

    public void onEventLogin() {
        // Setting the flag here keeps onResume from reloading the page after a login it has
        // already been told about. The page function miababay_syn_login receives the id and
        // session as quoted strings.
        loggedIn = true;
       String userId = UserSessionApi.getCurrentUserId();
       String sessionId = UserSessionApi.getAuthSession();
        String jsString = String.format(Locale.US, "javascript:miababay_syn_login('%s','%s')", userId, sessionId);
        webView.loadUrl(jsString);
    }

    /**
     * Failed shares are not reported to the page. A platform type missing from the map formats as
     * the text "null".
     */
    public void onEventShare(String error, ShareApi.SharePlatfromType platform, boolean success) {
        if (success) {
            Map<ShareApi.SharePlatfromType, String> platformMapping = new HashMap<>();
            platformMapping.put(ShareApi.SharePlatfromType.weixin, "weixinappmessage");
            platformMapping.put(ShareApi.SharePlatfromType.friends, "weixintimeline");
            platformMapping.put(ShareApi.SharePlatfromType.weibo, "weibo");
            platformMapping.put(ShareApi.SharePlatfromType.qq, "qq");
            String platformString = platformMapping.get(platform);
            callShareSuccess(platformString);
        }
    }

    private void callShareSuccess(String platform) {
        // Used both for results and for click notices such as "weixinappmessageclick"; the page
        // must define miyashare.onShareSuccess.
        webView.loadUrl(String.format(Locale.US, "javascript:console.log(miyashare.onShareSuccess('%s'))", platform));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records login state so onResume can tell whether it changed while the page was hidden.
        loggedIn = UserSessionApi.isLoggedIn();
        try {
            // WebView.onPause is called reflectively, and any failure is ignored.
            Method pause = webView.getClass().getMethod("onPause");
            pause.invoke(webView);
        } catch (Exception ignored){}
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        webView.reload();
        // The runnable is posted 100 ms later without waiting for the reload to finish.
        webView.postDelayed(new RefreshCompleteRunnable(this), 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Method resume = webView.getClass().getMethod("onResume");
            resume.invoke(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloads only when login state changed since the last pause. For example, logging in
        // elsewhere appends userid and sessionid to the current URL, and logging out strips them.
        if(loggedIn != null) {
            if(loggedIn != UserSessionApi.isLoggedIn()) {
                String url = webView.getUrl();
                if(url != null) {
                    if(UserSessionApi.isLoggedIn()) {
                        url = appendUserParams(url);
                    }else {
                        url = stripUserParams(url);
                    }
                    webView.loadUrl(url);
                }
            }
        }
        // Re-registers refererUrl as the tracked page parameter each time the page becomes
        // visible.
        AnalyticsTracker.addPageParam(this, "", refererUrl, uuid);
    }

    /**
     * Copies the bundled icon to external storage only once and reuses it afterwards, with a 100
     * KB copy buffer. Returns the absolute path, or null if any step throws.
     */
    static String saveShareIcon() {
        try {
            File dest = new File(StorageUtils.getSdcardDir(), "webview_share_icon.png");
            if(!dest.exists()) {
                InputStream is = App.getInstance().getAssets().open("webview_share_icon.png");
                BufferedInputStream bis = new BufferedInputStream(is);
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(dest));
                byte[] buffer = new byte[102400];
                int count = 0;
                while((count = bis.read(buffer)) > 0) {
                    bos.write(buffer, 0, count);
                }
                bis.close();
                bos.close();
                return dest.getAbsolutePath();
            }else {
                return dest.getAbsolutePath();
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onShareToWechatClick() {
        // Requires shareInfo to have been set by handleShareUrl or showShareDialog. The page is
        // told about the click before any sharing starts.
        callShareSuccess("weixinappmessageclick");
        EventBusProxy.setShareTarget(this);
        sharePlatform = MYShareContent.SharePlatform.weixin;
        if ("single_image".equals(shareType)) {
            // The final false, like true in onShareToMomentsClick, tells the share utility to
            // target a chat rather than Moments.
            WeixinShareUtils.shareImageByUrl(shareInfo.imageUrl, false);
        } else {
            WeixinShareUtils.shareWebLink(shareInfo.title, shareInfo.content, shareInfo.imageUrl, shareInfo.shareUrl, false);
        }
    }

    @Override
    public void onShareToMomentsClick() {
        callShareSuccess("weixintimelineclick");
        EventBusProxy.setShareTarget(this);
        sharePlatform = MYShareContent.SharePlatform.friends;
        if ("image".equals(shareType)
                || "compose_image2".equals(shareType)) {
            // Asks the page for its image share data as a JSON string, or null when the page
            // defines no such function; handleShareData consumes data of this shape.
            callJsPrompt("get_image_share_info", "typeof getMiaImageShareInfo == 'function' ? JSON.stringify(getMiaImageShareInfo()) : null");
        } else if ("groupon_image".equals(shareType)) {
            String js = "typeof getMiaGrouponImageShareInfo == 'function' ? JSON.stringify(getMiaGrouponImageShareInfo()) : null";
            callJsPrompt("get_groupon_image_info", js);
        } else if ("webpage_image".equals(shareType)) {
            // The capture runs only when shareInfo.shareType is non-empty, and it uses the
            // activity's content root as the host for capturing that URL.
            if (!TextUtils.isEmpty(shareInfo.shareType)) {
                ViewGroup root = (ViewGroup)getActivity().findViewById(android.R.id.content);
                WebPageCapturer capturer = new WebPageCapturer();
                capturer.captureUrl(root, shareInfo.shareType, new FragmentCaptureCallback(this));
            }
        } else if ("single_image".equals(shareType)) {
            WeixinShareUtils.shareImageByUrl(shareInfo.imageUrl, true);
        } else {
            // Title and description fall back to each other. For example, an empty title with
            // content "C" shares title "C" and description "C".
            String title = TextUtils.isEmpty(shareInfo.title) ? shareInfo.content : shareInfo.title;
            String desc = TextUtils.isEmpty(shareInfo.content) ? title : shareInfo.content;
            WeixinShareUtils.shareWebLink(title, desc, shareInfo.imageUrl, shareInfo.shareUrl, true);
        }
    }

    @Override
    public void onShareToWeiboClick() {
        // Unlike WeChat, no click notice is sent to the page. The post text is the content, a
        // space, then the share URL.
        sharePlatform = MYShareContent.SharePlatform.sinaweibo;
        String content = shareInfo.content + " " + shareInfo.shareUrl;
        EventBusProxy.setShareTarget(this);
        WeiboShareApi.shareWithImageUrl(getActivity(), content, shareInfo.imageUrl,
                WeiboShareApi.createShareListener(""));
    }

    @Override
    public void onShareToQQClick() {
        // The qq page platform shares to Qzone with the full title, content, image and URL.
        sharePlatform = MYShareContent.SharePlatform.qzone;
        EventBusProxy.setShareTarget(this);
        QqShareHelper.shareToQzone(getActivity(),
                shareInfo.imageUrl, shareInfo.shareUrl, shareInfo.title,
                shareInfo.content, QqShareHelper.createQqListener());
    }
}
