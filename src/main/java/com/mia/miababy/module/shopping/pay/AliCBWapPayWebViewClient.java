package com.mia.miababy.module.shopping.pay;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AliCBWapPayWebViewClient extends WebViewClient {

	final AliCBWapPayActivity activity;

	AliCBWapPayWebViewClient(AliCBWapPayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any certificate error cancels the load.
	 */
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A jump to the shop's own mobile domains, http or https, or to the return_url that
		// MYPayActivity.buildForexParams gives the gateway, ends the payment and triggers the paid
		// check. Every other URL, empty ones included, loads in the same WebView.
		if (!TextUtils.isEmpty(url) && (url.startsWith("http://m.miyabaobei.com") || url.startsWith("http://m.mia.com") || url.startsWith("https://m.miyabaobei.com") || url.startsWith("https://m.mia.com")
				|| url.startsWith("https://m.shop.example"))) {
			activity.checkPayResult();
		} else {
			activity.webView.loadUrl(url);
		}

		// Returning true keeps the WebView from navigating on its own.
		return true;
	}
}
