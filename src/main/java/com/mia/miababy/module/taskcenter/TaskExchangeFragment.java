/*
 * Shows the exchange tab, with coupons and exchange goods in a two-column grid. lazyLoad starts
 * two MemberApi requests: a coupon list, and a page of goods through requestPage. requestPage
 * allows only one goods request at a time. The static helpers let the callbacks set the two loaded
 * flags, end a request, ask for another page and rebuild the list. showItemsIfLoaded does nothing
 * until both flags are set. It then builds displayItems for TaskExchangeAdapter: a titled block of
 * up to three coupons, then a titled block of all goods.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.model.MibeanExchangeGoods;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.member.MemberApi;

import java.util.ArrayList;

@PageTrack
public class TaskExchangeFragment extends BaseFragment {
    private PullToRefreshRecyclerView refreshView;
    PageLoadingView loadingView;
    private GridLayoutManager gridLayoutManager;
    TaskExchangeAdapter exchangeAdapter;

    boolean hasMore;
    /**
     * Set by requestPage and cleared only by finishRequest. While it is set, any further page
     * request is dropped, not queued.
     */
    boolean isRequesting;
    int pageIndex = 1;

    /**
     * Filled from outside this class; here the lists are only read, when displayItems is built.
     */
    ArrayList<MemberMiBeanCouponList> coupons = new ArrayList<>();
    ArrayList<MibeanExchangeGoods> goods = new ArrayList<>();
    ArrayList<MYData> displayItems;

    boolean couponsLoaded;
    boolean goodsLoaded;

    public static TaskExchangeFragment newInstance() {
        return new TaskExchangeFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.task_center_exchange_fragment;
    }

    @Override
    public final void initViews(View v) {
        loadingView = (PageLoadingView) v.findViewById(R.id.page_loading_view);
        refreshView = (PullToRefreshRecyclerView) v.findViewById(R.id.task_exchange_recyclerView);

        loadingView.setContentView(refreshView);
        loadingView.setEmptyText("亲~暂时没有可兑换的商品！");
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();

        exchangeAdapter = new TaskExchangeAdapter(this);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        refreshView.getRefreshableView().setLayoutManager(gridLayoutManager);
        // initViews creates gridLayoutManager, and initData then uses it when installing the span
        // lookup.
        refreshView.getRefreshableView().addItemDecoration(new GridSpacingDecoration());
        refreshView.getRefreshableView().setAdapter(exchangeAdapter);
    }

    @Override
    public final void initData() {
        gridLayoutManager.setSpanSizeLookup(new ExchangeSpanSizeLookup(this));
        refreshView.setLoadMoreRemainCount(4);
        refreshView.setOnLoadMoreListener(new ExchangeLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // The coupon request always uses the fixed arguments "999" and page 1. Goods go through
        // requestPage so the in-flight guard applies.
        MemberApi.loadCouponList("999", 1, new CouponListCallback(this));
        requestPage(pageIndex);
    }

    private void requestPage(int pageIndex) {
        if (!isRequesting) {
            isRequesting = true;
            MemberApi.loadExchangeGoods("3", pageIndex, new ExchangeGoodsCallback(this, pageIndex));
        }
    }

    static void loadPage(TaskExchangeFragment fragment, int page) {
        fragment.requestPage(page);
    }

    static boolean setCouponsLoaded(TaskExchangeFragment fragment) {
        // Always returns true; the return value carries no state.
        fragment.couponsLoaded = true;
        return true;
    }

    // 优惠券和兑换商品都加载完成后才组装并展示列表
    static void showItemsIfLoaded(TaskExchangeFragment fragment) {
        if (fragment.couponsLoaded && fragment.goodsLoaded) {
            // The list is created once and cleared on every rebuild, so a second call replaces the
            // items instead of appending to them.
            if (fragment.displayItems == null) {
                fragment.displayItems = new ArrayList<>();
            }
            fragment.displayItems.clear();
            if (!fragment.coupons.isEmpty()) {
                TaskExchangeTitleItem couponTitle = new TaskExchangeTitleItem(fragment);
                couponTitle.title = "兑换神券";
                fragment.displayItems.add(couponTitle);
                // At most three coupons are shown. For example, five coupons give a title and
                // three coupon rows.
                for (int i = 0; i < 3 && i < fragment.coupons.size(); i++) {
                    fragment.displayItems.add(fragment.coupons.get(i));
                }
            }
            if (!fragment.goods.isEmpty()) {
                TaskExchangeTitleItem goodsTitle = new TaskExchangeTitleItem(fragment);
                goodsTitle.title = "蜜豆兑换";
                // Index 1 marks the goods title; TaskExchangeTitleView opens the goods page for 1
                // and the coupon page for any other index.
                goodsTitle.index = 1;
                fragment.displayItems.add(goodsTitle);
                fragment.displayItems.addAll(fragment.goods);
            }
            // Content is shown even when both lists are empty, in which case the adapter gets an
            // empty list.
            fragment.loadingView.showContent();
            fragment.exchangeAdapter.notifyDataSetChanged();
        }
    }

    static boolean setGoodsLoaded(TaskExchangeFragment fragment) {
        fragment.goodsLoaded = true;
        return true;
    }

    static boolean finishRequest(TaskExchangeFragment fragment) {
        fragment.isRequesting = false;
        // Always returns false after clearing the guard.
        return false;
    }

    /**
     * Runs lazyLoad again: the coupons are fetched again, and the current pageIndex is requested
     * unless a goods request is still in flight.
     */
    public void onEventErrorRefresh() {
        lazyLoad();
    }
}
