/*
 * A WebView that stores the latest vertical scroll offset on every scroll change, so getScrollTopY
 * can report it without querying the page.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ProductWebView  extends WebView {

    public ProductWebView(Context context) {
        super(context);
    }

    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int scrollTopY;

    public int getScrollTopY() {
        return scrollTopY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new top offset; the value stays 0 until the first scroll.
        this.scrollTopY = t;
    }
}
