/*
 * Routes every link tapped inside the embedded article page to the app's navigator instead of
 * loading it in place, and adds the user's id and session to links on the page's own host;
 * certificate errors abort the load.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mia.miababy.utils.ActivityNavigator;

final class DetailWebViewClient extends WebViewClient {
    final SnsDetailAdapter adapter;

    DetailWebViewClient(SnsDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the request rather than proceeding, so pages with certificate
        // problems do not load.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only links on the current page's host get userid and sessionid appended; links to other
        // hosts are opened unchanged.
        if (isSameHost(url, view.getUrl())) {
            url = SnsDetailAdapter.appendUserParams(url);
        }
        // appendUserParams returns null when building the URI throws, and in that case nothing is
        // opened; about:blank is ignored as well.
        if (url != null && !"about:blank".equals(url)) {
            if (url != null) {
                ActivityNavigator.openUrlOrScheme(this.adapter.context, url);
            }
        }
        // Returning true for every URL means the WebView itself never navigates, so the article
        // page stays as loaded and links open elsewhere.
        return true;
    }

    private static boolean isSameHost(String url, String pageUrl) {
        if (url == null || pageUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }
}
