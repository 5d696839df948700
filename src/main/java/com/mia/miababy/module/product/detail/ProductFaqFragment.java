/*
 * Shows a product's FAQ page inside the detail screen's bottom pager. newInstance stores the URL
 * in the fragment arguments, and it is loaded into the web view only when lazyLoad runs.
 * isScrolledToTop and refresh let the pager check the scroll position and scroll the page back to
 * its top.
 */
package com.mia.miababy.module.product.detail;

import android.os.Bundle;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.product.detail.view.ProductDetailWebView;

/**
 * 产品详情里面的常见问题
 */
@PageTrack
public class ProductFaqFragment extends BaseFragment implements ScrollablePage {

	private ProductDetailWebView webView;

	public static ProductFaqFragment newInstance(String faqUrl) {
		ProductFaqFragment fragment = new ProductFaqFragment();
		Bundle args = new Bundle();
		args.putSerializable("faqUrl", faqUrl);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_product_detail_faq;
	}

	@Override
	public final void initViews(View view) {
		webView = (ProductDetailWebView) view.findViewById(R.id.faq_web_view);
	}

	@Override
	public final void initData() {

	}

	@Override
	public final void lazyLoad() {
		// Without arguments nothing is loaded and the web view stays empty.
		Bundle args = getArguments();
		if (args != null) {
			String faqUrl = (String) args.getSerializable("faqUrl");
			webView.setData(faqUrl);
		}
	}

	@Override
	public final boolean isScrolledToTop() {
		// Counts as top only when the web view's scroll offset is exactly 0.
		return webView.getScrollTopY() == 0;
	}

	@Override
	public final void refresh() {
		if (webView != null) {
			webView.scrollToTop();
		}
	}
}
