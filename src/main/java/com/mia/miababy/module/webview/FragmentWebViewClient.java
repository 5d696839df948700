package com.mia.miababy.module.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

public final class FragmentWebViewClient extends WebViewClient {
    final WebViewFragment fragment;

    public FragmentWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Analytics parameters are appended first, then user parameters, before any routing
        // decision.
        url = WebViewFragment.appendUserParams(WebViewFragment.appendAnalyticsParams(url));
        if (url != null && !"about:blank".equals(url)) {
            if (url.startsWith("miyabaobei://login")) {
                EventBusProxy.setLoginTarget(this.fragment);
            }

            if (!this.fragment.jsBridge.handleBridgeUrl(url)) {
                if (url.startsWith("miyabaobei://xiaoneng")) {
                    // Customer service chat needs a session; without one the login page opens
                    // instead and the chat is not retried here.
                    if (UserSessionApi.isLoggedIn()) {
                        try {
                            this.fragment.startCustomerServiceChat(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ActivityNavigator.openLoginPage(this.fragment.getActivity());
                    }
                } else if (url.startsWith("miyabaobei://share")) {
                    this.fragment.handleShareUrl(url);
                } else if (url.startsWith("miyabaobei://h5_login_success")) {
                    WebViewFragment.syncLoginFromUrl(url);
                } else if (url.startsWith("miyabaobei://h5logevent")) {
                    this.fragment.trackAnalyticsEvent(url);
                } else if (url.startsWith("http")) {
                    if (this.fragment.getParentFragment() == null) {
                        this.fragment.loadUrlWithReferer(url);
                    } else {
                        boolean normalTarget;
                        try {
                            // A parse failure counts as a non-normal target, so the URL goes to
                            // openUrlOrScheme.
                            normalTarget = "normal".equals(Uri.parse(url).getQueryParameter("target"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            normalTarget = false;
                        }

                        if (normalTarget) {
                            this.fragment.loadUrlWithReferer(url);
                        } else {
                            ActivityNavigator.openUrlOrScheme(this.fragment.getActivity(), url);
                        }
                    }
                } else if (url != null) {
                    ActivityNavigator.openUrlOrScheme(this.fragment.getActivity(), url);
                }

            }
        }
        // Always true, so the WebView never loads a URL on its own; every load above is explicit.
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (this.fragment.listener != null) {
            this.fragment.listener.onPageFinished();
        }

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (this.fragment.listener != null) {
            this.fragment.listener.onPageStarted(url);
        }

    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // WebViewClient error constants are negative, so any reported error code shows the error
        // view.
        if (errorCode < 0) {
            this.fragment.loadingView.showNetworkError();
        }

    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
