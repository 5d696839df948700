/*
 * WebViewClient for the product-detail web section. It keeps navigation inside the app and reports
 * load state back to the owning ProductDetailWebView.
 */
package com.mia.miababy.module.product.detail.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

final class ProductDetailWebViewClient extends WebViewClient {
	final ProductDetailWebView view;

	ProductDetailWebViewClient(ProductDetailWebView view) {
		this.view = view;
	}

	public final void onPageFinished(WebView webView, String url) {
	}

	public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
		// Every page start switches the owner to its loading state and then its content state.
		this.view.showLoading();
		ProductDetailWebView.showContent(this.view);
	}

	public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		super.onReceivedError(webView, errorCode, description, failingUrl);
		// Loads an empty HTML document over the failed page, then sets hasError;
		// WebRetryClickListener clears that flag on retry.
		this.view.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
		this.view.hasError = true;
		ProductDetailWebView.showError(this.view);
	}

	public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
		// Cancelling the handler stops the load on any SSL error.
		handler.cancel();
	}

	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// about:blank is left to the WebView itself. Every other url returns true, so the WebView
		// never navigates on its own. Non-empty urls are opened through ActivityNavigator and also
		// record an analytics event.
		if ("about:blank".equals(url)) {
			return false;
		}
		if (!TextUtils.isEmpty(url)) {
			Log.e("webview22", url);
			ActivityNavigator.openUrl(this.view.getContext(), url);
			EventTracker.onEventProductChatClick();
		}
		return true;
	}
}
