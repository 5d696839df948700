/*
 * One tab of the order list. It pages orders from the server into an OrderItemListAdapter, and the
 * reputation tab uses a separate endpoint with its own page counter. The adapter also gets notice
 * headers, banners, an empty tip and recommended products. loadOrders is the single entry point
 * for list requests: isLoading blocks overlapping calls until checkOrderListIsEmpty clears it, and
 * onOrderListLoaded or onKoubeiListLoaded apply the results. Reloads come from pull-to-refresh,
 * load-more, EventBus list-change events, activity results, payment and login events, and static
 * OrderListActivity flags read when the tab is shown. loadRecommendProductSuccess sets
 * loadMoreBlocked, which stops paging until a full reload clears it.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.api.OrderDetailApi;
import com.mia.miababy.dto.OrderKoubeiDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.model.MYRespOrderList;
import com.mia.miababy.model.OrderAddressModel;
import com.mia.miababy.model.OrderBannerInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.OrderListChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductOrderListInfoFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, OrderActionListener {
    PullToRefreshListView orderListView;
    OrderItemListAdapter orderAdapter;
    PageLoadingView pageLoadingView;
    private OrderEmptyView emptyView;
    /**
     * Next order page to request. Page 1 means the result replaces the list, and each non-empty
     * result advances it by one.
     */
    int page = 1;
    int reputationPage = 1; // 口碑的页码是独立的
    /**
     * Set from each result: true when the last page came back null or empty. onLoadMore then asks
     * for recommendations instead of orders.
     */
    boolean hasNoMoreData;
    /**
     * Set by loadOrders and cleared only by checkOrderListIsEmpty; while it is true, loadOrders
     * and resetAndReload do nothing.
     */
    boolean isLoading;
    /**
     * True from loadRecommendProducts until loadRecommendProductComplete, so only one
     * recommendation request runs at a time.
     */
    boolean isRecommendRequesting;
    /**
     * Stays true until onOrdersLoaded or onOrderAction first runs; onRefreshRequested acts only
     * while it holds.
     */
    private boolean isInitialState = true;
    ArrayList<MYData> pendingItems = new ArrayList<MYData>();
    /**
     * Set by onLoadMore after it asks for a page. It is cleared by a refresh or by a non-empty
     * reputation page. While it is set, an empty reputation page leaves the list untouched.
     */
    boolean isLoadMorePending;
    OrderListTypeStatus typeStatus;
    LinearLayout noticeHeaderLayout, redBagLayout;
    SimpleDraweeView redBagImage;
    private ImageView redBagCloseButton;
    String searchKey;

    /**
     * While true, onLoadMore returns at once. loadOrders(true), resetAndReload, list-change
     * reloads and pending-change reloads all clear it.
     */
    boolean loadMoreBlocked;
    /**
     * Sent as the first argument of getOrderLists. It is seeded from
     * OrderListActivity.selectedYearFilter in lazyLoad and replaced by each new OrderListChangedEvent.count.
     */
    private int listVersion;

    /**
     * Marks a list-change event that did not reload this tab at once. setUserVisibleHint reloads
     * and clears it when the tab is shown.
     */
    private boolean hasPendingChange;
    /**
     * Read from the arguments, default "1". It is sent with every order request and compared with
     * OrderListChangedEvent.label.
     */
    private String orderType;
    private TextView noticeTextView;
    private OrderListActionListener listener;
    /**
     * Set by markRefreshOnResume. The next onVisible, or an onResume while the tab is visible,
     * clears it and reloads.
     */
    private boolean needRefreshOnResume;

    /**
     * Attached only while a real-name notice is shown; showHeaderInfo removes it otherwise.
     */
    private AbsListView.OnScrollListener scrollListener = new OrderListScrollListener(this);

    private View.OnClickListener headerClickListener = new WeChatPayIdentifyClickListener(this);

    /**
     * @param searchKey 传递搜索的内容。若该值不为null，则会显示搜索的tip。
     */
    public static ProductOrderListInfoFragment newInstance(OrderListTypeStatus typeStatus, String type, String searchKey) {
        ProductOrderListInfoFragment fragment = new ProductOrderListInfoFragment();
        // These keys must match the ones initViews reads back.
        Bundle bundle = new Bundle();
        bundle.putSerializable("status", typeStatus);
        bundle.putString("type", type);
        bundle.putString("key", searchKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 实名认证的header
     */
    private void showHeaderInfo(MYRespOrderList data) {
        // Without a real-name tip, the sticky header is hidden and the scroll listener detached.
        // With one, the tip is added to the adapter, the listener attached and the header text
        // set.
        if (data.real_name_auth == null || TextUtils.isEmpty(data.real_name_auth.tip)){
            noticeHeaderLayout.setVisibility(View.GONE);
            orderListView.setOnScrollListener(null);
        } else {
            orderAdapter.addNoticeHeader(data.real_name_auth);
            orderListView.setOnScrollListener(scrollListener);
            noticeTextView.setText(data.real_name_auth.tip);
        }
        // Notices are skipped when showing search results.
        if (data.notice_infos != null && TextUtils.isEmpty(this.searchKey)){
            orderAdapter.addNotice(data.notice_infos);
        }
    }

    void onOrderListLoaded(MYRespOrderList data) {
        hasNoMoreData = data.order_infos == null || data.order_infos.isEmpty();
        orderListView.onLoadMoreComplete(hasNoMoreData);
        // Only the first page clears the list and refreshes the header, notices and red-bag float.
        if (page == 1) {
            orderAdapter.getOrderList().clear();
            showHeaderInfo(data);
            // 红包浮层
            if (data.icon_info != null && TextUtils.isEmpty(searchKey)) {
                redBagLayout.setVisibility(View.VISIBLE);
                // The click target URL is kept in the view tag for onClick to read.
                redBagImage.setTag(data.icon_info.url);
                ImageLoader.loadImage(data.icon_info.pic, redBagImage);
            } else {
                redBagLayout.setVisibility(View.GONE);
            }
        }
        if (data.order_infos != null && data.order_infos.size() > 0) {
            orderAdapter.setOrders(data.order_infos, typeStatus);
            pendingItems.clear();
            // Recommendations are requested when the page size equals data.order_amount. For
            // example, page 1 with 10 orders and order_amount 10 loads them, and page becomes 2
            // either way.
            if (data.order_infos.size() == data.order_amount) {
                loadRecommendProducts();
            }
            page++;
        } else if (page == 1) {
            orderAdapter.getOrderList().clear();
            showHeaderInfo(data);
            showEmptyTip();
            loadRecommendProducts();
        }
        // The data is changed either way; the adapter is only notified while attached to an
        // activity.
        if (getActivity() != null) {
            orderAdapter.notifyDataSetChanged();
        }
    }

    void onKoubeiListLoaded(ArrayList list, OrderBannerInfo bannerInfo, int totalCount) {
        hasNoMoreData = list == null || list.isEmpty();
        orderListView.onLoadMoreComplete(hasNoMoreData);
        // A non-empty first page clears the list and adds the banner before the items. Later pages
        // are passed to setReputationProducts without clearing.
        if (list != null && list.size() > 0) {
            pendingItems.clear();
            if (reputationPage == 1) {
                orderAdapter.getOrderList().clear();
                orderAdapter.addBanner(bannerInfo, false);
                orderAdapter.setReputationProducts(list);
                // Recommendations follow when the first page already holds totalCount items, e.g.
                // 10 of 10.
                if (list.size() == totalCount) {
                    loadRecommendProducts();
                }
            } else {
                orderAdapter.setReputationProducts(list);
            }
            if (getActivity() != null) {
                orderAdapter.notifyDataSetChanged();
            }
            isLoadMorePending = false;
            reputationPage++;
        } else if (!isLoadMorePending) {
            if (bannerInfo != null) {
                orderAdapter.getOrderList().clear();
                orderAdapter.addBanner(bannerInfo, true);
            } else {
                orderAdapter.getOrderList().clear();
            }
            // Whether the empty tip and recommendations are added depends on hasNoProductInfos.
            if (orderAdapter.hasNoProductInfos()) {
                showEmptyTip();
                loadRecommendProducts();
            }
            if (getActivity() != null) {
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 请求订单数据
     * @param isRefresh 是否刷新
     */
    private void loadOrders(final boolean isRefresh) {
        // Dropped while a request is in flight or once detached from the activity.
        if (isLoading || this.getActivity() == null) {
            return;
        }

        isLoading = true;
        // A refresh starts paging over, so a pending load-more and the recommendation block no
        // longer apply.
        if (isRefresh) {
            isLoadMorePending = false;
            loadMoreBlocked = false;
        }

        // No status argument means the all tab.
        if (typeStatus == null) {
            typeStatus = OrderListTypeStatus.all;
        }

        // 口碑的接口不同
        if (typeStatus == OrderListTypeStatus.reputation) {
            // Reputation pages use reputationPage and a fixed page size of 10.
            KoubeiCallback callback = new KoubeiCallback(this, isRefresh);
            int page = reputationPage;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("iPageSize", 10);
            params.put("page", page);
            OrderApi.request("/order/item_koubeis/", OrderKoubeiDto.class, callback, params);
        } else {
            OrderListCallback callback = new OrderListCallback(this, isRefresh);
            int page = this.page;
            // The status is sent by enum position (none 0, all 1, noPay 2, noDeliver 3, delivered
            // 4, reputation 5). Reordering the constants changes what the server receives.
            int typePage = typeStatus.ordinal();
            String orderType = this.orderType;
            String searchKey = this.searchKey;
            OrderApi.getOrderLists(listVersion, page, typePage, orderType, searchKey, callback);
        }
    }

    private void resetAndReload() {
        // Does nothing while a request is running. Otherwise it returns both page counters to 1
        // and clears the paging flags before a refresh load.
        if (!isLoading) {
            page = 1;
            reputationPage = 1;
            hasNoMoreData = false;
            this.loadMoreBlocked = false;
            loadOrders(true);
        }
    }

    final void showEmptyTip() {
        // The all tab has separate texts for search and normal lists; every other tab shares one
        // text and tip.
        if (typeStatus == OrderListTypeStatus.all) {
            if (!TextUtils.isEmpty(searchKey)) {
                orderAdapter.addEmptyInfo(ResourceUtils.getString(R.string.order_list_all_search_empty), null);
            } else {
                orderAdapter.addEmptyInfo(ResourceUtils.getString(R.string.order_list_all_empty), ResourceUtils.getString(R.string.order_list_tip));
            }
        } else {
            orderAdapter.addEmptyInfo(ResourceUtils.getString(R.string.order_list_other_empty), ResourceUtils.getString(R.string.order_list_tip));
        }
    }

    final void loadRecommendProducts() {
        // Skipped when a request is already running, for search results, and when detached.
        if (isRecommendRequesting){
            return;
        }

        if (!TextUtils.isEmpty(searchKey)) {
            return;
        }

        if (this.getActivity() == null) {
            return;
        }

        isRecommendRequesting = true;

        RecommendProductCallback callback = new RecommendProductCallback(this);
        OrderDetailApi.getOrderRecommendProducts(OrderDetailApi.OrderRecommendProductType.order_list, null, callback);
    }

    /**
     * A recommendation request ended, whatever its outcome.
     */
    final void loadRecommendProductComplete() {
        isRecommendRequesting = false;
    }

    /**
     * Recommendations close the list: load-more stops until the next full reload.
     */
    final void loadRecommendProductSuccess() {
        loadMoreBlocked = true;
    }

    /**
     * An order request ended, whatever its outcome; the empty state was set by the result itself.
     */
    final void checkOrderListIsEmpty() {
        isLoading = false;
    }

    private void showLoadingAndReload() {
        // Does not reset the page counters; callers set them first. The load is dropped if a
        // request is already running.
        pageLoadingView.showLoading();
        loadOrders(true);
    }

    @Subscribe
    public void OrderListDidChange(OrderListChangedEvent count) {
        // An event carrying the current version only cancels a pending change. A new version is
        // stored and marked pending. It reloads at once only if the tab is visible and the label
        // equals orderType; otherwise setUserVisibleHint reloads later.
        if (count != null) {
            if (this.listVersion == count.count) {
                hasPendingChange = false;
                return;
            }
            this.listVersion = count.count;
            hasPendingChange = true;
            if (this.getUserVisibleHint()) {
                if (count.label.equals(this.orderType)) {
                    // 可以显示时才这样做
                    hasPendingChange = false;

                    hasNoMoreData = false;
                    loadMoreBlocked = false;
                    page = 1;
                    reputationPage = 1;
                    showLoadingAndReload();
                }
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_allorder;
    }

    @Override
    public final void initViews(View rootView) {
        orderListView = (PullToRefreshListView) rootView.findViewById(R.id.mOrderList);
        noticeHeaderLayout = (LinearLayout) rootView.findViewById(R.id.order_stick_header);
        noticeHeaderLayout.setOnClickListener(headerClickListener);
        noticeTextView = (TextView)rootView.findViewById(R.id.notice_textView);
        orderListView.setPtrEnabled(true);
        orderAdapter = new OrderItemListAdapter(this.getActivity(), this, !TextUtils.isEmpty(searchKey));
        orderListView.setAdapter(orderAdapter);
        emptyView = new OrderEmptyView(this.getActivity());
        orderListView.setEmptyView(emptyView);
        pageLoadingView = (PageLoadingView)rootView.findViewById(R.id.page_view);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.setContentView(orderListView);
        redBagImage = (SimpleDraweeView)rootView.findViewById(R.id.redBag);
        redBagCloseButton = (ImageView)rootView.findViewById(R.id.order_redBag_close);
        redBagLayout = (LinearLayout)rootView.findViewById(R.id.order_redBag_float);
        redBagImage.setOnClickListener(this);
        redBagCloseButton.setOnClickListener(this);

        // 通过参数
        typeStatus = (OrderListTypeStatus) this.getArguments().getSerializable("status");
        orderType = this.getArguments().getString("type", "1");
        searchKey = this.getArguments().getString("key", null);

        orderListView.setOnItemClickListener(new OrderListItemClickListener(this));
    }

    @Override
    public final void onOrdersLoaded(final MYOrderInfos order) {
        // Raises the static flag that the all, none, noPay and noDeliver tabs read when shown,
        // then updates the order in place. If no orders remain, the empty tip and recommendations
        // are added.
        OrderListActivity.needRefreshOrders = true;
        this.isInitialState = false;
        orderAdapter.refreshOrderStatus(order);
        if (orderAdapter.hasNoOrderInfos()) {
            showEmptyTip();
            loadRecommendProducts();
        }
    }

    @Override
    public final void onOrderAction(MYOrderInfos order, int typeInfo) {
        // Flags the service tabs for reload. Type 9 reloads this tab from page 1 behind the
        // spinner. Type 5 resets, reloads and opens the review list for the order. Other types
        // only set the flags.
        OrderListActivity.needRefreshServiceOrders = true;
        this.isInitialState = false;

        switch (typeInfo) {
            case 9:
                page = 1;
                showLoadingAndReload();
                break;
            case 5://去评价
                resetAndReload();
                if (this.getActivity() != null && order != null) {
                    ActivityNavigator.openWaitToReputationList(this.getActivity(), order.orderNumber);
                }
                break;
        }

    }

    public final void setListener(OrderListActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAddressSelected(String orderNumber, OrderAddressModel selectedAddress) {
        ActivityNavigator.openAddressUpdateOfOrder(this, orderNumber, selectedAddress);
    }

    @Override
    public final void initData() {
        orderListView.setOnRefreshListener(this);
        orderListView.setLoadMoreRemainCount(3);
        orderListView.setOnLoadMoreListener(this);

        pageLoadingView.showLoading();
    }

    @Override
    public final void lazyLoad() {
        // Seeds listVersion before the first load, then registers for OrderListChangedEvent;
        // onDestroy unregisters.
        this.needRefreshOnResume = false;
        this.listVersion = OrderListActivity.selectedYearFilter;
        resetAndReload();
        EventBus.getDefault().register(this);
    }

    public final void markRefreshOnResume() {
        needRefreshOnResume = true;
    }

    @Override
    public final void onRefreshRequested() {
        // Acts only before any order change was reported here. It notifies the listener, shows
        // progress and reloads, and the host activity must be a BaseActivity.
        if (this.isInitialState) {
            if (listener != null) {
                listener.onAction();
            }

            ((BaseActivity) getActivity()).showProgressLoading();

            this.resetAndReload();
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        if (needRefreshOnResume) {
            needRefreshOnResume = false;

            resetAndReload();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with a listener set reloads. It resets page but not
        // reputationPage.
        if (resultCode == Activity.RESULT_OK && listener != null) {
            listener.onAction();

            page = 1;
            loadOrders(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redBag:
                // The tag was set by onOrderListLoaded; with no tag set, a click does nothing.
                String url = (String)redBagImage.getTag();
                if (null != url) {
                    ActivityNavigator.openUrlOrScheme(this.getActivity(), url);
                }
                break;
            case R.id.order_redBag_close:
                redBagLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onEventErrorRefresh() {
        resetAndReload();
    }

    public void onEventLogin() {
        resetAndReload();
    }

    public void onEventPaySuccess() {
        // Only the all and noPay tabs react: they raise the groupon flag and reload from page 1.
        if (typeStatus == OrderListTypeStatus.all || typeStatus == OrderListTypeStatus.noPay) {
            OrderListActivity.needRefreshGroupon = true;
            page = 1;
            showLoadingAndReload();
        }
    }

    @Override
    public void onLoadMore() {
        // Does nothing once recommendations have loaded. Past the last page it asks for
        // recommendations instead. isLoadMorePending is set after loadOrders returns, whatever
        // that call did.
        if (this.loadMoreBlocked) {
            return;
        }
        if (hasNoMoreData) {
            loadRecommendProducts();
        } else {
            loadOrders(false);
            isLoadMorePending = true;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        resetAndReload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible tab uses needRefreshOnResume here; hidden tabs keep it for onVisible.
        if (this.getUserVisibleHint() && needRefreshOnResume) {
            needRefreshOnResume = false;

            resetAndReload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // needRefreshOrders is used only by the none, all, noPay and noDeliver tabs, so it
            // stays raised until one of them is shown.
            if (OrderListActivity.needRefreshOrders && (typeStatus == OrderListTypeStatus.all || typeStatus == OrderListTypeStatus.none || typeStatus == OrderListTypeStatus.noPay || typeStatus == OrderListTypeStatus.noDeliver)) {
                OrderListActivity.needRefreshOrders = false;
                page = 1;
                showLoadingAndReload();
            }
            // needRefreshServiceOrders is used only by the reputation, all and delivered tabs; the
            // reputation tab resets reputationPage, the others page.
            if (OrderListActivity.needRefreshServiceOrders) {
                if (typeStatus == OrderListTypeStatus.reputation) {
                    OrderListActivity.needRefreshServiceOrders = false;
                    reputationPage = 1;
                    showLoadingAndReload();
                } else if (typeStatus == OrderListTypeStatus.all || typeStatus == OrderListTypeStatus.delivered) {
                    OrderListActivity.needRefreshServiceOrders = false;
                    page = 1;
                    showLoadingAndReload();
                }
            }
            // A list change missed while hidden reloads from the first page of both lists. When
            // several checks fire together, later loads are dropped by the isLoading guard.
            if (this.hasPendingChange) {
                hasNoMoreData = false;
                loadMoreBlocked = false;
                hasPendingChange = false;
                page = 1;
                reputationPage = 1;
                showLoadingAndReload();
            }
        }
    }

    public enum OrderListTypeStatus {
        none,
        all,
        noPay,
        noDeliver,
        delivered,
        reputation;

        //0 全部订单 1:待支付 2:待发货 3:待收货 4:待评价 为空:显示全部订单
        public static OrderListTypeStatus getTypeFromName(String intentType){
            // none is never returned. Any other input, null included, returns null, and loadOrders
            // then falls back to all.
            if ("0".equals(intentType)){
                return all;
            } else if ("1".equals(intentType)){
                return noPay;
            } else if ("2".equals(intentType)){
                return noDeliver;
            } else if ("3".equals(intentType)){
                return delivered;
            } else if ("4".equals(intentType)){
                return reputation;
            } else {
                return null;
            }
        }
    }
}
