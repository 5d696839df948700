/*
 * Paged list of all actives, loaded from /active/lists/ into ActiveListAdapter. Pull to refresh
 * resets to page 1, and load-more fetches the next page. ActiveListCallback advances page, clears
 * the list when page 1 arrives and clears loading. While loading is set, further loadList calls
 * are dropped.
 */
package com.mia.miababy.module.sns.active;

import android.os.Bundle;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.ActiveListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

public class ActiveListActivity extends BaseActivity {
    ActiveListAdapter adapter;
    private CommonHeader header;
    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    /**
     * Next page to request. Only a non-empty response advances it, and a refresh resets it to 1.
     */
    int page = 1;
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_activelist);
        adapter = new ActiveListAdapter();
        this.header = (CommonHeader)this.findViewById(R.id.commonHeader);
        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        pageLoadingView.subscribeRefreshEvent(this);
        listView = (PullToRefreshListView) this.findViewById(R.id.list);
        listView.getRefreshableView().setDividerHeight(DensityUtil.dpToPx(10.0F));
        listView.setPtrEnabled(true);
        pageLoadingView.setContentView(listView);
        pageLoadingView.setEmptyText("暂时没有活动~");
        listView.setAdapter(adapter);
        pageLoadingView.showLoading();
        listView.setOnRefreshListener(new ActiveListRefreshListener(this));
        listView.setOnLoadMoreListener(new ActiveListLoadMoreListener(this));
        loadList();
    }

    public void onEventErrorRefresh(){
        loadList();
    }

    final void loadList(){
        // Drops the call while a request is in flight, so a refresh during load-more is ignored
        // rather than queued.
        if (loading) return;
        loading = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        BaseApi.request("/active/lists/", ActiveListDto.class, new ActiveListCallback(this), params);
    }
}
