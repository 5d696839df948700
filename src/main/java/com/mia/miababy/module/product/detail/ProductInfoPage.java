/*
 * Builds the product info page of the product detail screen: a ListView with a big-image header
 * row, a loading footer, and rows that ProductDetailItemFactory builds from the cached detail,
 * sale, recommend and brand data. setProductData fills the header and the first items, and
 * setSaleInfo and setRecommendData rebuild the items when that data arrives. As the list scrolls,
 * onScroll fades the CommonHeader title bar from alpha 0 to 255 over the header image's height.
 * setHeader must run before setProductData or any scroll past the first row, since
 * updateHeaderAlpha uses the header without a null check.
 */
package com.mia.miababy.module.product.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.ProductBrand;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.product.detail.data.ImageListItem;
import com.mia.miababy.module.product.detail.data.ProductDetailItem;
import com.mia.miababy.module.product.detail.data.ProductDetailItemFactory;
import com.mia.miababy.module.product.detail.view.ProductDetailTopBigImageView;
import com.mia.miababy.module.product.detail.view.ProductItemCallback;
import com.mia.miababy.uiwidget.snapscroll.SnapPageLayout.SnapPageContent;
import com.mia.miababy.uiwidget.video.MYVideoView;

import java.util.ArrayList;

/**
 * 全部商品详情中的商品信息页面
 */
public final class ProductInfoPage implements AbsListView.OnScrollListener, SnapPageContent
{
    Context context;
    private ListView listView;
    private ProductInfoAdapter adapter;
	
	/**
	 * Replaced, not edited, by each rebuild; the adapter reads it directly.
	 */
	ArrayList<ProductDetailItem> items;

    private View rootView;
    private ProductDetailTopBigImageView headerView;
	private CommonHeader header;

	/**
	 * The activity passed to attachActivity, cast to ProductItemCallback; that activity must
	 * implement the interface, or the cast fails.
	 */
	ProductItemCallback listener;

    //缓存数据
    private MYProductDetail productDetail;
	private MYProductDetailSaleInfo saleInfo;
	private RecommendProductContent recommendContent;
	private ProductBrand brand;

	public ProductInfoPage(Context context){
        rootView = View.inflate(context, R.layout.product_info_page, null);
        this.context = context;
        this.listView = (ListView) rootView.findViewById(R.id.product_info_list);

        this.headerView = new ProductDetailTopBigImageView(this.context);
        this.listView.addHeaderView(this.headerView);
        this.listView.addFooterView(View.inflate(this.context, R.layout.product_detail_loading_product_image, null));

        this.adapter = new ProductInfoAdapter(this);
        this.listView.setAdapter(this.adapter);

        this.listView.setOnScrollListener(this);
    }

	/**
	 * 更新头部透明度
	 */
	private void updateHeaderAlpha(int alpha){
		// Negative values, from a header row pulled below the list top, are clamped to 0.
		alpha = alpha > 0 ? alpha : 0;
		DensityUtil.setBackgroundAlpha(this.header.getWholeView(), alpha, R.color.new_title_bar_bg);
		this.header.getWholeView().invalidate();

		// The title text appears only at full opacity; from alpha 51 upward the header image's
		// commission is hidden.
		updateTitleVisibility(alpha == 255);

		if (alpha >= 51) {
			this.headerView.hideCommission();
		}
	}

	private void refreshItems() {
		this.items = ProductDetailItemFactory.buildItems(this.productDetail, this.saleInfo, this.recommendContent, this.brand);
		this.adapter.notifyDataSetChanged();
	}

	public void scrollToTop(){
		this.listView.setSelection(0);
	}

	public void attachActivity(Activity activity) {
		this.listener = (ProductItemCallback) activity;
	}

	public void setHeader(CommonHeader header) {
		this.header = header;
	}

	public void setProductData(MYProductDetail productDetail, MYProductDetailSaleInfo saleInfo,
							   RecommendProductContent recommendContent, ProductBrand brand) {
		// Without both detail and sale info, the call is ignored and nothing is cached.
		if (productDetail == null || saleInfo == null) {
			return;
		}

		this.productDetail = productDetail;
		this.saleInfo = saleInfo;
		this.recommendContent = recommendContent;
		// The brand argument is used for this build but not stored, so later rebuilds use the
		// brand last given to setRecommendData.
		this.items = ProductDetailItemFactory.buildItems(this.productDetail, this.saleInfo, this.recommendContent, brand);
		updateHeaderAlpha(0);

		ImageListItem listItem = new ImageListItem();
		listItem.title = this.productDetail.customMark;
		// productDetailInfo must be non-null here, unlike the sale info below, which is checked.
		listItem.imageList = this.productDetail.productDetailInfo.item_top_pics;
		listItem.subtitle = this.productDetail.productDetailInfo.top_video;
		if (this.saleInfo.saleInfo != null) {
			listItem.url = this.saleInfo.saleInfo.getCommissionProportion();
		}

		this.headerView.setData(listItem);

		this.adapter.notifyDataSetChanged();
	}

	public void setSaleInfo(MYProductDetailSaleInfo saleInfo) {
		this.saleInfo = saleInfo;
		refreshItems();
	}

	public void setRecommendData(RecommendProductContent recommendData, ProductBrand brand) {
		this.recommendContent = recommendData;
		this.brand = brand;
		refreshItems();
	}

    public void updateTitleVisibility(boolean visible) {
        if (visible && this.productDetail != null && this.productDetail.productDetailInfo != null) {
            int titleRes = this.productDetail.productDetailInfo.isSpu() ? R.string.product_detail_title_for_suite : R.string.product_detail_title_for_product;
            this.header.getTitleTextView().setText(titleRes);
            this.header.setBottomLineVisible(true);
            DensityUtil.setBackgroundAlpha(this.header.getWholeView(), 255, R.color.new_title_bar_bg);
            this.header.getWholeView().invalidate();
        } else {
            this.header.getTitleTextView().setText("");
            this.header.setBottomLineVisible(false);
        }
    }

	public void pauseVideo() {
		if (this.headerView != null) {
			this.headerView.releaseVideo();
		}
	}

	public MYVideoView getVideoView(){
		if (this.headerView != null) {
			return this.headerView.getVideoView();
		}
		return null;
	}

    @Override
    public View getRootView() {
        return this.rootView;
    }

    @Override
    public boolean isAtBottom() {
        // The page is at the bottom only when the last row, the footer, is visible and ends within
        // the list's height. getChildAt needs a child index, found by subtracting the first
        // visible position.
        if (this.listView.getLastVisiblePosition() == this.listView.getCount() - 1) {
            View view = this.listView.getChildAt(this.listView.getLastVisiblePosition() - this.listView.getFirstVisiblePosition());
            return this.listView.getHeight() >= view.getBottom();
        }
        return false;
    }

    @Override
    public boolean isAtTop() {
        return false;
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With at most one row there is nothing to fade, and the alpha stays as it is.
		if (totalItemCount <= 1) {
			return;
		}

		// Row 0 is the big-image header; once it scrolls past, the bar is fully opaque.
		if (firstVisibleItem == 0) {
			View child = this.listView.getChildAt(firstVisibleItem);
			if (child == null || this.header == null){
				return;
			}

			int childHeight = child.getHeight();
			int headHeight = this.header.getHeight();
			// Alpha grows linearly over the header image's height minus the title bar's. With a
			// 600 px image and a 150 px bar, the range is 450, and a top of -225 gives scrollY 225
			// and alpha 255*225/450 = 127. A zero range jumps straight to 255, which avoids
			// division by zero.
			int range = childHeight - headHeight;
			int scrollY = - child.getTop();
			updateHeaderAlpha(scrollY >= range || range == 0 ? 255 : (255 * scrollY / range));
		} else {
			updateHeaderAlpha(255);
		}
    }
}
