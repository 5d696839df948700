/*
 * Shows a product's image detail as a pull-to-refresh list: an optional banner, then the detail
 * images, with recommended products fetched page by page below them. newInstance packs the
 * arguments into a Bundle. lazyLoad unpacks them, fills dataList and starts the first recommend
 * request, and onLoadMore asks for further pages. isLoading and noMoreData gate each request, and
 * a new load can run only after updateLoadingState clears isLoading.
 */
package com.mia.miababy.module.product.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.ProductApi.ProductType;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.RecommendProductContent.RecommendType;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

/**
 * 图详页面
 */
@PageTrack
public class ProductImageDetailFragment extends BaseFragment implements OnLoadMoreListener, ScrollablePage {


    private PageLoadingView loadingView;
    private PullToRefreshListView listView;

    /**
     * Rows in display order: the banner, if any, then the images. The adapter and the recommend
     * callback are both constructed with this fragment.
     */
    ArrayList<MYData> dataList = new ArrayList<MYData>();

    ArrayList<MYProductInfo> productList = new ArrayList<MYProductInfo>();

    ImageDetailAdapter adapter;

    private String productId;
    ArrayList<MYImage> imageList;
    private MYBannerInfo bannerInfo;
    private ProductType productType;
    RecommendType recommendType;

    RecommendProductContent recommendContent;

    /**
     * Page number sent with the next recommend request; lazyLoad starts it at 2.
     */
    int pageIndex;

    boolean isLoading;
    boolean noMoreData;

    public static ProductImageDetailFragment newInstance(String productId, ArrayList<MYImage> imageList,
                                                         MYBannerInfo bannerInfo, ProductType productType, RecommendType recommendType){
        ProductImageDetailFragment fragment = new ProductImageDetailFragment();

        Bundle bundle = new Bundle();
        // These keys must match the ones read back in lazyLoad; the banner travels under
        // certified_guarantee.
        bundle.putString("productId", productId);
        bundle.putSerializable("imageList", imageList);
        bundle.putSerializable("certified_guarantee", bannerInfo);
        bundle.putSerializable("productType", productType);
        bundle.putSerializable("recommendType",recommendType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_product_image_detail;
    }

    @Override
    public final void initViews(View view) {
        loadingView = (PageLoadingView) view.findViewById(R.id.page);
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);

        adapter = new ImageDetailAdapter(this);
        listView.setAdapter(adapter);
        loadingView.setContentView(listView);

        // The page stays in its loading state until lazyLoad finds a non-empty productId.
        loadingView.showLoading();
    }

    @Override
    public final void initData() {
        // The list is given a remaining count of 4 and this fragment as its load-more listener.
        listView.setLoadMoreRemainCount(4);
        listView.setOnLoadMoreListener(this);
    }

    @Override
    public final void lazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null){
            this.productId = bundle.getString("productId");
            this.productType = (ProductType) bundle.getSerializable("productType");
            this.recommendType = (RecommendType) bundle.getSerializable("recommendType");
            this.imageList = (ArrayList<MYImage>) bundle.getSerializable("imageList");
            this.bannerInfo = (MYBannerInfo) bundle.getSerializable("certified_guarantee");
            // dataList is appended to, not cleared, and the banner goes in before the images.
            if (bannerInfo != null) {
                dataList.add(bannerInfo);
            }
            if (imageList != null && !imageList.isEmpty()){
                dataList.addAll(imageList);
            }
            pageIndex = 2;
            noMoreData = false;

            // Without a product id, no content is shown and no recommend request is made.
            if(!TextUtils.isEmpty(productId)){
                loadingView.showContent();
                adapter.notifyDataSetChanged();
                loadProducts();
            }
        }
    }

    @Override
    public final boolean isScrolledToTop() {
        // An empty list counts as being at the top; otherwise the first row must be visible with
        // its top edge at zero.
        if (listView != null && listView.getRefreshableView().getCount() > 0) {
            return listView.getRefreshableView().getFirstVisiblePosition()==0 && listView.getRefreshableView().getChildAt(0).getTop()==0;
        }
        return true;
    }

    @Override
    public final void refresh() {
        if (listView != null) {
            listView.getRefreshableView().setSelection(0);
        }
    }

    @Override
    public void onLoadMore() {
        // Paging stops once noMoreData is set; loadProducts also drops the call while a request is
        // in flight.
        if (!noMoreData) {
            loadProducts();
        }
    }

    /**
     * Runs when a recommend request has finished, before its products are handled: loading may
     * start again.
     */
    final void updateLoadingState() {
        isLoading = false;
        listView.onLoadMoreComplete(noMoreData);
    }

    private void loadProducts(){
        // isLoading is raised before the request and cleared only in updateLoadingState, so
        // overlapping triggers send a single request.
        if(!isLoading){
            isLoading = true;
            ProductApi.getRecommendProducts(recommendType, productId, null, productType, pageIndex, new ImageDetailRecommendCallback(this));
        }
    }

}
