/*
 * Pages through the coupon share records of one status in a pull-to-refresh list wrapped by a
 * PageLoadingView. Pull-to-refresh, error refresh and lazy loading all go through reload, which
 * restarts at page 1. Load-more asks for the next page until lastPage is set. requestRecords posts
 * status and pageNo with a ShareRecordsCallback, and onRecordsLoaded merges each response into the
 * adapter and moves pageNo forward.
 */
package com.mia.miababy.module.personal.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.ShareRecordDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.SwitchFlag;

import java.util.HashMap;

public class CouponShareRecordsFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView> {
    int pageNo = 1;
    /**
     * Becomes true once a response shows no further pages, and it blocks onLoadMore.
     */
    boolean lastPage;
    PullToRefreshListView listView;
    PageLoadingView loadingView;
    ShareRecordsAdapter recordAdapter;
    /**
     * Set when a request goes out, and nothing in this class clears it. While it is true, reload
     * and requestRecords return early.
     */
    boolean requesting;
    SwitchFlag networkStatus;
    private int status;

    /**
     * The status travels in the arguments bundle and is read back in initViews.
     */
    public static CouponShareRecordsFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        CouponShareRecordsFragment recordsFragment = new CouponShareRecordsFragment();
        recordsFragment.setArguments(bundle);
        return recordsFragment;
    }

    void onRecordsLoaded(ShareRecordDto.ShareRecordListInfo info) {
        // Example: total 30 with a 10-item page leaves lastPage false, and pageNo goes from 1 to
        // 2. Total 8 with an 8-item page, or an empty or null list, sets lastPage and leaves
        // pageNo unchanged.
        this.lastPage = info.CouponShareRecordList == null || info.CouponShareRecordList.isEmpty()
                || info.CouponShareRecordList.size() == info.total;
        // The list is told whether this was the last page when its load-more completes.
        this.listView.onLoadMoreComplete(this.lastPage);
        // Page 1 replaces the earlier rows, so a refresh does not duplicate them.
        if (this.pageNo == 1) {
            this.recordAdapter.getRecords().clear();
        }
        if (info.CouponShareRecordList != null && info.CouponShareRecordList.size() > 0) {
            this.recordAdapter.addRecords(info.CouponShareRecordList);
        }
        if (!this.lastPage) {
            this.pageNo++;
        }
        // The empty view is shown only when the adapter holds no rows after merging.
        if (this.recordAdapter.getRecords().size() == 0) {
            this.loadingView.showEmpty();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.coupon_records_fragment;
    }

    @Override
    public final void initViews(View contentView) {
        this.listView = (PullToRefreshListView) contentView.findViewById(R.id.coupon_records_listview);
        this.listView.setPtrEnabled(true);
        this.loadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.setContentView(this.listView);

        this.status = getArguments().getInt("status");
        this.recordAdapter = new ShareRecordsAdapter(this.getActivity());
        this.listView.setAdapter(this.recordAdapter);

        this.networkStatus = new SwitchFlag();
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(this);
        this.listView.setLoadMoreRemainCount(3);
        this.listView.setOnLoadMoreListener(this);
        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.setEmptyView(R.id.coupon_records_empty_view);
        this.loadingView.showLoading();
    }

    @Override
    public final void lazyLoad() {
        this.reload();
    }

    public void onEventErrorRefresh() {
        this.reload();
    }

    @Override
    public void onLoadMore() {
        if (!this.lastPage) {
            this.requestRecords();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        reload();
    }

    private void reload() {
        // A refresh while a request is running is dropped, so pageNo is not reset underneath it.
        if (this.requesting) {
            return;
        }
        this.pageNo = 1;
        this.lastPage = false;
        this.requestRecords();
    }

    private void requestRecords() {
        // Also returns when the fragment has no activity.
        if (this.requesting || this.getActivity() == null) {
            return;
        }
        this.requesting = true;
        ShareRecordsCallback callback = new ShareRecordsCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", this.status);
        // The server gets the tab's status and the current one-based page number.
        params.put("pageNo", this.pageNo);
        CouponApi.requestWithParams("/coupon/CouponShareRecordList", ShareRecordDto.class, callback, params);
    }
}
