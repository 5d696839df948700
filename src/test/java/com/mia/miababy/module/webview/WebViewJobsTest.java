/*
 * Tests the in-app web page under Robolectric: loading a link with the session added, the share
 * button and JS bridge, the mixed-content setting, and how links inside the page are routed. Each
 * test opens its link through openLink and finds the WebView in the window with findWebView. It
 * then reads the loaded URLs and the page's WebViewClient from Robolectric's ShadowWebView.
 */
package com.mia.miababy.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import start.BackendTest;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class WebViewJobsTest extends BackendTest {

    /**
     * Depth-first search that returns the first WebView in the tree, or null when there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the link the app's way, from a screen (the splash, which first opens Home itself). */
    private static Activity openLink(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent for the app's own package opens the splash screen.
        Activity splash = Host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Empties the queue of already-started activities so that openNext below returns the
        // link's page.
        while (Host.nextStarted() != null) {
            continue;
        }
        ActivityNavigator.openUrl(splash, url);
        return Host.openNext();
    }

    /**
     * An http link opens the in-app page with the signed-in user's id and session added; the page's
     * share flag shows the share button, and the JS bridge hands the page the user.
     */
    @Test
    public void webPageGetsTheUserAndItsBridgeAnswers() throws Exception {
        login("7", "s7");

        Activity page = openLink("https://m.shop.example/sale?miaShare=show");
        assertEquals(MYWebViewActivity.class, page.getClass());
        WebView webView = findWebView(page.getWindow().getDecorView());
        ShadowWebView shadow = Shadows.shadowOf(webView);
        Uri loaded = Uri.parse(shadow.getLastLoadedUrl());
        assertEquals("/sale", loaded.getPath());
        // userid and sessionid are appended to the loaded URL from the login as 7 with session s7.
        assertEquals("7", loaded.getQueryParameter("userid"));
        assertEquals("s7", loaded.getQueryParameter("sessionid"));
        // The share button stays hidden until the page starts loading.
        assertEquals(View.GONE, ((CommonHeader) page.findViewById(R.id.commonHeader)).getRightButton().getVisibility());

        // The page is never actually run, so onPageStarted is called directly, and the
        // miaShare=show flag then shows the share button.
        shadow.getWebViewClient().onPageStarted(webView, shadow.getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, ((CommonHeader) page.findViewById(R.id.commonHeader)).getRightButton().getVisibility());
        // A bridge call is a miajsbridge: URL carrying URL-encoded JSON with a callback id and a
        // command name. The reply is loaded back as a javascript: URL that calls __miaJs_callback
        // with that id and the user JSON.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView,
                "miajsbridge:" + Uri.encode("{\"callbackId\":\"c1\",\"commandName\":\"getUserInfo\"}"));
        String callback = shadow.getLastLoadedUrl();
        assertTrue(callback, callback.startsWith("javascript:__miaJs_callback('c1', '{\"userId\":\"7\",\"sessionId\":\"s7\"}'"));
    }

    /** A secure page may still show plain-http pictures, but it runs no script fetched over plain http. */
    @Test
    public void securePageRunsNoPlainHttpScript() throws Exception {
        Activity page = openLink("https://m.shop.example/sale");
        WebView webView = findWebView(page.getWindow().getDecorView());
        // The expected setting is compatibility mode, rather than never-allow or always-allow.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
    }

    /** Inside the page, app links go to their screens, other pages load in place, and the login bridge signs the user in. */
    @Test
    public void linksInsideThePage() throws Exception {
        Activity page = openLink("https://m.shop.example/sale");
        WebView webView = findWebView(page.getWindow().getDecorView());
        ShadowWebView shadow = Shadows.shadowOf(webView);
        WebViewClient client = shadow.getWebViewClient();
        String first = shadow.getLastLoadedUrl();

        client.shouldOverrideUrlLoading(webView, "miyabaobei://productDetail?id=1001");
        assertEquals("miyabaobei://productDetail?id=1001", Host.nextStarted().getDataString());

        client.shouldOverrideUrlLoading(webView, "https://m.shop.example/next");
        assertTrue(shadow.getLastLoadedUrl().startsWith("https://m.shop.example/next"));
        // Loading in place sends the previous page's URL as the Referer header.
        assertEquals(first, shadow.getLastAdditionalHttpHeaders().get("Referer"));

        // The h5_login_success link carries the ids that become the current user and session.
        client.shouldOverrideUrlLoading(webView, "miyabaobei://h5_login_success?userid=9&sessionid=s9");
        assertEquals("9", UserSessionApi.getCurrentUserId());
        assertEquals("s9", UserSessionApi.getAuthSession());
    }
}
