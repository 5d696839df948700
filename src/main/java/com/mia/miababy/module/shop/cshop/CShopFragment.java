/*
 * Shows a shop page: a header with an optional top image and a sliding banner of promotion images,
 * above a pull-to-refresh list of promotion images and products loaded page by page. The static
 * helpers read and reset the package fields page, noMoreData, loading and indexData, which lets
 * the callback and listener classes drive the fragment. Load-more goes through loadData(false) to
 * loadProductList, which drops the request while loading is set. Each product result ends in
 * onProductListLoaded, which on page 1 first clears the adapter and rebuilds the header and
 * promotion rows from indexData. initViews wires the views, initData attaches the listeners, and
 * lazyLoad starts the first refresh.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ShopProductListApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CShopIndexDTO;
import com.mia.miababy.dto.CShopProductListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.HashMap;
import java.util.List;

public class CShopFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Next page to request. It starts at 1 and advances only after a non-empty product result.
     */
    int page = 1;
    boolean noMoreData = false;
    /**
     * Set while a product request is outstanding, so overlapping load-more calls are dropped. Only
     * resetLoading clears it.
     */
    boolean loading;
    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    MYSlideImageView bannerView;
    private int itemSpacing;
    CShopAdapter adapter;

    CShopIndexDTO indexData;
    int columnWidth;
    SimpleDraweeView topImageView;

    /**
     * Each reset helper returns the value it stores.
     */
    static int resetPage(CShopFragment fragment) {
        fragment.page = 1;
        return 1;
    }

    // Builds one banner page holding up to three promotion images
    static View createBannerPageView(CShopFragment fragment, Context context, List list) {
        View pageView = LayoutInflater.from(context).inflate(R.layout.fragment_cshop_header_viewpageritem, null);
        SimpleDraweeView firstImage = (SimpleDraweeView) pageView.findViewById(R.id.imageView1);
        SimpleDraweeView secondImage = (SimpleDraweeView) pageView.findViewById(R.id.imageView2);
        SimpleDraweeView thirdImage = (SimpleDraweeView) pageView.findViewById(R.id.imageView3);
        firstImage.setOnClickListener(fragment);
        secondImage.setOnClickListener(fragment);
        thirdImage.setOnClickListener(fragment);
        // Entries past the third are ignored. An empty or null list leaves all three images blank
        // and untagged, so a click on one passes a null target.
        if (list != null && list.size() > 0) {
            int index = 0;
            for (MYPromote promote : (List<MYPromote>) list) {
                if (index == 0) {
                    ImageLoader.display(promote.pic, firstImage);
                    firstImage.setTag(promote.url);
                }
                if (index == 1) {
                    ImageLoader.display(promote.pic, secondImage);
                    secondImage.setTag(promote.url);
                }
                if (index == 2) {
                    ImageLoader.display(promote.pic, thirdImage);
                    thirdImage.setTag(promote.url);
                }
                index++;
            }
        }
        return pageView;
    }

    static void onProductListLoaded(CShopFragment fragment, BaseDTO dto) {
        CShopProductListDTO listDTO = (CShopProductListDTO) dto;
        // A missing or empty product list marks the end of paging, which also keeps page from
        // advancing below.
        fragment.noMoreData = listDTO.content.shop_items == null || listDTO.content.shop_items.size() == 0;
        if (fragment.page == 1) {
            fragment.adapter.clear();
            if (fragment.indexData != null && fragment.indexData.content != null) {
                fragment.bannerView.setData(fragment.indexData.content.banner);
                List banner = fragment.indexData.content.banner;
                int currentHeight = fragment.bannerView.getLayoutParams().height;
                // With a 1080px screen at density 3, itemSpacing is 18px, columnWidth is (1080 -
                // 72) / 3 = 336 and itemHeight is 336 / 0.7048 ≈ 476. The banner then becomes 476
                // + 42 = 518px for up to three banners, or 476 + 96 = 572px for more, instead of
                // the 503px set in initViews.
                int itemHeight = (int) (fragment.columnWidth / 0.7048);
                if (banner != null && banner.size() != 0) {
                    int newHeight;
                    // More than three banners need extra room below the images
                    if (banner.size() <= 3) {
                        newHeight = DensityUtil.dpToPx(14.0f) + itemHeight;
                    } else {
                        newHeight = DensityUtil.dpToPx(32.0f) + itemHeight;
                    }
                    fragment.bannerView.setVisibility(View.VISIBLE);
                    // Relayout happens only when the height actually changes.
                    if (newHeight != currentHeight) {
                        fragment.bannerView.getLayoutParams().height = newHeight;
                        fragment.bannerView.requestLayout();
                    }
                } else {
                    fragment.bannerView.setVisibility(View.GONE);
                }
                if (fragment.indexData.content.topImage != null) {
                    fragment.topImageView.setVisibility(View.VISIBLE);
                    ImageLoader.display(fragment.indexData.content.topImage.pic, fragment.topImageView, new CShopImageListener(fragment));
                    fragment.topImageView.setTag(fragment.indexData.content.topImage.url);
                } else {
                    fragment.topImageView.setVisibility(View.GONE);
                }
                // These rows are added right after the adapter is cleared, so they come before the
                // products added below.
                fragment.adapter.addItems(fragment.indexData.content.imageArray);
            }
        }
        if (!fragment.noMoreData) {
            fragment.page++;
        }
        fragment.adapter.addItems(listDTO.content.shop_items);
        // By operator precedence this reads: the list is empty and either there is no index
        // content, or there is neither a top image nor a banner. A header with content alone still
        // shows the content view.
        if (fragment.adapter.isEmpty() && (fragment.indexData == null || fragment.indexData.content == null
                || fragment.indexData.content.topImage == null && fragment.indexData.content.banner == null)) {
            fragment.pageLoadingView.showEmpty();
        } else {
            fragment.pageLoadingView.showContent();
        }
        fragment.adapter.notifyDataSetChanged();
    }

    static boolean resetNoMoreData(CShopFragment fragment) {
        fragment.noMoreData = false;
        return false;
    }

    /**
     * The current page goes both into the request and to the callback.
     */
    static void loadProductList(CShopFragment fragment) {
        if (!fragment.loading) {
            fragment.loading = true;
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", "recommend");
            params.put("order", "sales");
            params.put("page", fragment.page);
            ShopProductListApi.loadProductList(params, new CShopProductListCallback(fragment, fragment.page));
        }
    }

    static boolean resetLoading(CShopFragment fragment) {
        fragment.loading = false;
        return false;
    }

    @Override
    public final int getLayoutId() {
        // itemSpacing is set here and read in initViews to compute columnWidth, so initViews must
        // run after this call or the columns are computed with zero spacing.
        this.itemSpacing = DensityUtil.dpToPx(6.0f);
        return R.layout.fragment_cshop;
    }

    @Override
    public final void initViews(View contentView) {
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_cshop_header, null);
        this.topImageView = (SimpleDraweeView) headerView.findViewById(R.id.topImage);
        this.bannerView = (MYSlideImageView) headerView.findViewById(R.id.bannerView);
        // Three per row matches the three image slots that createBannerPageView fills on each
        // page.
        this.bannerView.setRowCount(3);

        this.getActivity();
        // Three columns share the screen width that remains after subtracting four spacings.
        this.columnWidth = (DensityUtil.getScreenWidth() - this.itemSpacing * 4) / 3;

        double radio = 0.7048;
        int itemHeight = (int) (this.columnWidth / radio);
        // The initial height leaves 9dp below the images. onProductListLoaded later changes this
        // to 14dp or 32dp depending on the banner count.
        this.bannerView.getLayoutParams().height = itemHeight + DensityUtil.dpToPx(9.0f);
        this.bannerView.setAutoPlay(true);
        this.bannerView.setLoopSlide(true);
        this.bannerView.setStrategy(new CShopSlideStrategy(this));


        this.pageLoadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) contentView.findViewById(R.id.list);

        this.listView.setPtrEnabled(true);

        this.pageLoadingView.setContentView(this.listView);
        // Registers this fragment for refresh events, and onEventErrorRefresh then reloads the
        // index.
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();
        this.pageLoadingView.setEmptyText(R.string.cshopEmpty);

        this.listView.addHeaderView(headerView);
        this.adapter = new CShopAdapter<>(this.getActivity());
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(new CShopRefreshListener(this));
        this.listView.setOnLoadMoreListener(new CShopLoadMoreListener(this));
        this.topImageView.setOnClickListener(this);
    }

    @Override
    public final void lazyLoad() {
        // Starts the first load through the pull-to-refresh listener set in initData.
        this.listView.setRefreshing();
    }

    /**
     * A refresh starts again from the first page, whose products load once the index has arrived;
     * otherwise the next page loads.
     */
    final void loadData(boolean refresh) {
        if (refresh) {
            resetPage(this);
            resetNoMoreData(this);
        } else {
            loadProductList(this);
        }
    }

    final void loadIndex() {
        ShopProductListApi.sendRequest("/shop/index/", CShopIndexDTO.class, new CShopIndexCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imageView1:
            case R.id.topImage:
            case R.id.imageView2:
            case R.id.imageView3:

                // Each clickable image carries its link as a String tag, and an untagged image
                // passes null.
                ActivityNavigator.openUrlOrScheme(getActivity(), v.getTag() != null ? (String) v.getTag() : null);
                break;
        }

    }

    public void onEventErrorRefresh(){
        this.loadIndex();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passes the fragment's pause and resume on to the banner, which has auto play enabled.
        this.bannerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.bannerView.onResume();
    }
}
