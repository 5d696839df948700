/*
 * Retry handler that clears hasError on the owning web view and reloads its stored url into the
 * inner WebView.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

final class WebRetryClickListener implements View.OnClickListener {
	final ProductDetailWebView webView;

	WebRetryClickListener(ProductDetailWebView webView) {
		this.webView = webView;
	}

	public final void onClick(View view) {
		this.webView.hasError = false;
		this.webView.webView.loadUrl(this.webView.url);
	}
}
