/*
 * Hosts a ProductWebView in one of three states: loading, error or page content. Each switch first
 * hides all three views with hideAll and then shows one. ProductDetailWebViewClient and
 * WebRetryClickListener receive this view and can drive the static showError and showContent.
 * While hasError is true, showLoading and showContent do nothing, so the error view stays in
 * place. setData loads a URL at most once per instance.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

/**
 * 商品详情 - 网页视图
 */
public class ProductDetailWebView extends FrameLayout {

    String url;
    /**
     * Blocks the loading and content states while true; it is not cleared anywhere in this class.
     */
    boolean hasError;
    ProductWebView webView;
    View errorView;
    private View contentView;
    private View loadingView;

    private boolean loaded;

    public ProductDetailWebView(Context context) {
        this(context, null);
    }

    public ProductDetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.product_detail_faq, this);

        // 背景色
        this.setBackgroundColor(getResources().getColor(R.color.white));

        // 不显示错误图标
        TextView errorTextView = (TextView) this.findViewById(R.id.page_view_network_error_text);
        errorTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        this.contentView = this.findViewById(R.id.content);
        this.webView = (ProductWebView) this.findViewById(R.id.webview);

        // 正在加载
        this.loadingView = this.findViewById(R.id.loading);
        // Top padding of 60dp for the loading view and 70dp for the error view pushes these
        // indicators down from the top edge.
        this.loadingView.setPadding(0, DensityUtil.dp2px(60), 0, 0);

        // 错误提示
        this.errorView = this.findViewById(R.id.network_errors);
        Button refreshBtn = (Button) this.errorView.findViewById(R.id.page_view_refresh);
        refreshBtn.setOnClickListener(new WebRetryClickListener(this));
        this.errorView.setPadding(0, DensityUtil.dp2px(70), 0, 0);

        // JavaScript is needed because scrollToTop runs a javascript: URL.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new ProductDetailWebViewClient(this));

        this.showLoading();
    }

    /**
     * Loading and error states use the bg_page background, while content switches back to white.
     */
    final void showLoading(){
        if (hasError) { return; }
        this.hideAll();
        this.loadingView.setVisibility(View.VISIBLE);
        setBackgroundColor(getResources().getColor(R.color.bg_page));
    }

    // 显示错误提示
    static void showError(ProductDetailWebView view) {
        view.hideAll();
        view.errorView.setVisibility(View.VISIBLE);
        view.setBackgroundColor(view.getResources().getColor(R.color.bg_page));
    }

    final void hideAll(){
        this.webView.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
    }

    // 显示网页内容
    static void showContent(ProductDetailWebView view) {
        if (!view.hasError) {
            view.hideAll();
            view.webView.setVisibility(View.VISIBLE);
            view.setBackgroundColor(view.getResources().getColor(R.color.white));
        }
    }

    /**
     * Once destroyed, the web view must not be loaded or scrolled again.
     */
    public final void destroyWebView(){
        if (this.webView != null){
            this.webView.destroy();
        }
    }

    public final void scrollToTop() {
        if (this.webView != null) {
            // Scrolls inside the page with script rather than scrolling the View itself.
            webView.loadUrl("javascript:scrollTo(0,0)");
        }
    }

    public int getScrollTopY() {
        // Returns the last vertical offset recorded by ProductWebView.onScrollChanged, which is 0
        // before any scroll.
        return this.webView.getScrollTopY();
    }

    public void setContentMinHeight(int height) {
        this.contentView.setMinimumHeight(height);
    }

    public void setData(String url) {
        // Only the first call loads. Later calls are ignored even with a different URL, and url
        // keeps the first value.
        if (!this.loaded) {
            this.url = url;
            this.webView.loadUrl(url);
            this.loaded = true;
        }
    }
}
