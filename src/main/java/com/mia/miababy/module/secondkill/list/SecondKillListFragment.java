/*
 * One tab of the second-kill screen: a pull-to-refresh product list for a single time line, with a
 * banner header and paged loading. Arguments from newInstance give the time line and the top item
 * id. initViews builds the views, initData wires the listeners, and lazyLoad starts the first
 * reloadAll. loadProductPage fetches each page and its SecondKillListListener hands results back
 * to onProductListLoaded, while the banner goes to SecondKillBannerListener. page, loading and
 * noMoreData carry the paging state between these calls.
 */
package com.mia.miababy.module.secondkill.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.SecondKillReminderHelper;
import com.mia.miababy.dto.SecondKillBannerDTO;
import com.mia.miababy.dto.SecondKillListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SecondKillListInfo;
import com.mia.miababy.model.SecondKillTimeLineInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.secondkill.customview.SecondKillBannerContainer;

import java.util.ArrayList;
import java.util.HashMap;

public class SecondKillListFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener<ListView> {

     PullToRefreshListView listView;
     PageLoadingView loadingView;
     /**
      * Read from the "tab" argument; its promotionId goes into every product request, and the time
      * line itself is passed on to the adapter.
      */
     SecondKillTimeLineInfo timeLine;
    private String itemId;
     SecondKillListAdapter adapter;
     /**
      * Compared against a fresh list in isTimeLineChanged.
      */
     ArrayList<SecondKillTimeLineInfo> timeLines;
     /**
      * Set when the last response ended the list; onLoadMore does nothing while it holds, until
      * reloadAll clears it.
      */
     boolean noMoreData;
     /**
      * True while a product request is out; loadProductPage refuses to start another while it is
      * set.
      */
     boolean loading;
     /**
      * One-based number of the next product page to request; onProductListLoaded advances it and
      * reloadAll resets it.
      */
     int page = 1;
     SecondKillBannerContainer headerView;

    /**
     * Stores the time line as a Serializable under "tab" and the item id under "itemId"; initViews
     * reads them back from the arguments.
     */
    public static SecondKillListFragment newInstance(SecondKillTimeLineInfo timeLine, String itemId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tab", timeLine);
        bundle.putString("itemId", itemId);
        SecondKillListFragment fragment = new SecondKillListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.second_kill_fragment;

    }

    @Override
    public void initViews(View container) {
        listView = (PullToRefreshListView) container.findViewById(R.id.second_kill_listview);
        listView.setPtrEnabled(true);
        loadingView = (PageLoadingView) container.findViewById(R.id.page_view);
        loadingView.subscribeRefreshEvent(this);
        loadingView.setContentView(listView);
        timeLine = (SecondKillTimeLineInfo) getArguments().getSerializable("tab");
        itemId = getArguments().getString("itemId");

        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.secondkill_list_footer, null);
        // Added with no data and as not selectable, so taps on the footer are ignored.
        listView.getRefreshableView().addFooterView(footerView, null, false);

        adapter = new SecondKillListAdapter(getActivity());
        listView.setAdapter(adapter);

        headerView = new SecondKillBannerContainer(getActivity());
        listView.getRefreshableView().addHeaderView(headerView.getView());
    }

    @Override
    public void initData() {
        listView.setOnRefreshListener(this);
        listView.setLoadMoreRemainCount(3);
        listView.setOnLoadMoreListener(this);
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();
    }

    @Override
    public void lazyLoad() {
        reloadAll();
    }

    public void onEventErrorRefresh() {
        reloadAll();
    }

    /**
     * Full reload: page goes back to 1 and noMoreData and loading are cleared before the banner and
     * the first product page are requested; the answer to a later page still in flight is dropped.
     */
    private void reloadAll() {
        page = 1;
        noMoreData = false;
        loading = false;
        SecondKillBannerListener listener = new SecondKillBannerListener(SecondKillListFragment.this);
        SecondKillReminderHelper.request("/seckill/getBannerList/", SecondKillBannerDTO.class, listener);
        loadProductPage();
    }


    @Override
    public void onLoadMore() {
        if (!noMoreData) {
            loadProductPage();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        reloadAll();
    }

    private void loadProductPage() {
        // Skips while a request is out, or when the fragment has no activity, for example after it
        // is detached.
        if (loading || getActivity() == null) {
            return;
        }
        loading = true;
        // The current page is also handed to the listener, as it stood when the request was sent.
        int page = SecondKillListFragment.this.page;
        String topItemId = SecondKillListFragment.this.itemId;
        String promotionId = SecondKillListFragment.this.timeLine.promotionId;
        SecondKillListListener listener = new SecondKillListListener(SecondKillListFragment.this, page);
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // item_id is the top item id from the arguments, and may be null when the screen was
        // opened without one.
        params.put("item_id", topItemId);
        params.put("promotion_id", promotionId);
        SecondKillReminderHelper.requestWithParams("/seckill/getItemList/", SecondKillListDTO.class, listener, params);
    }

    // Appends a loaded product page; the first page replaces the current items
    void onProductListLoaded(SecondKillListInfo info) {
        // The list ends on an empty or missing page, or when this page's size equals
        // totalProductCount. For example, 20 items with a total of 20 end it, while 20 items with
        // a total of 50 let page advance.
        noMoreData = info.mProductList == null || info.mProductList.isEmpty()
                || info.mProductList.size() == info.totalProductCount;
        listView.onLoadMoreComplete(noMoreData);
        if (info.mProductList != null && info.mProductList.size() > 0) {
            // Only page 1 clears the old items and adds the header from this response, so a
            // refresh replaces the list instead of appending to it.
            if (page == 1) {
                adapter.getItems().clear();
                adapter.addHeader(info);
            }
            adapter.setSecKillData(info, timeLine, getActivity());
        }
        // page moves on only when more data is expected, so the last page number is kept.
        if (!noMoreData) {
            page++;
        }
    }

    // True when the known tabs differ in count or promotion ids from the given ones
    boolean isTimeLineChanged(ArrayList<SecondKillTimeLineInfo> newTimeLines) {
        boolean changed = false;
        // No known tabs, null or empty, counts as unchanged, and a different size counts as
        // changed. With the same size, the promotion ids are compared in order: for example, [A,B]
        // against [A,C] gives true, and against [A,B] gives false.
        if (timeLines != null && timeLines.size() > 0) {
            if (timeLines.size() == newTimeLines.size()) {
                for (int index = 0; index < timeLines.size(); index++) {
                    if (!timeLines.get(index).promotionId.equals(newTimeLines.get(index).promotionId)) {
                        return true;
                    }
                }
                return changed;
            }
            changed = true;
        }
        return changed;
    }

    @Override
    public void onDestroy() {
        if(adapter != null){
            adapter.refreshCountdown();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
}
