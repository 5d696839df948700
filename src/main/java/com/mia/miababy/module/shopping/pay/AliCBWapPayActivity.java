/*
 * Shows the Alipay cross-border web payment page from the intent's PayURL in a JavaScript-enabled
 * WebView, and asks the server whether TradeNo has been paid. AliCBWapPayWebViewClient keeps
 * navigation inside the WebView and calls checkPayResult once the page jumps to one of the shop's
 * return URLs.
 */
package com.mia.miababy.module.shopping.pay;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.module.base.BaseActivity;

public class AliCBWapPayActivity extends BaseActivity{

    WebView webView;
    String tradeNo;
    private String payUrl;
    private final String tradeFinishedStatus = "TRADE_FINISHED";

    // Asks the server, 2 s later, whether the trade has been paid; the main thread is not held
    void checkPayResult() {
        showProgressLoading();
        new Handler().postDelayed(() -> ShoppingApi.getIsPaid(tradeNo, new AliCbWapPayCallback(this)), 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(getApplicationContext());
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AliCBWapPayWebViewClient(this));
        payUrl = getIntent().getStringExtra("PayURL");
        tradeNo = getIntent().getStringExtra("TradeNo");
    }

    @Override
    protected void onDestroy() {
        if(webView != null)
            webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cookies are wiped on every pause, so the page loaded on the next resume starts without
        // the earlier cookies.
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pay URL is reloaded on each resume, not only after onCreate.
        webView.loadUrl(payUrl);
    }
}
