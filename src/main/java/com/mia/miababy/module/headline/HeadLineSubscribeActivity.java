/*
 * Shows the list of recommended users to subscribe to. onCreate wraps a pull-to-refresh list
 * backed by SubscribeUserAdapter in a PageLoadingView, shows the loading state and fetches
 * /headline/recommenduser/. Pull-to-refresh and the error retry both repeat that same request, and
 * its result goes to SubscribeUsersCallback.
 */
package com.mia.miababy.module.headline;

import android.os.Bundle;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.HeadlineApi;
import com.mia.miababy.dto.UserListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class HeadLineSubscribeActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    SubscribeUserAdapter adapter;
    PageLoadingView pageLoadingView;
    private PullToRefreshListView listView;
    ArrayList<MYUser> users = new ArrayList<MYUser>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_headline_subscribe);

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        listView = (PullToRefreshListView) findViewById(R.id.subscribe_list);
        pageLoadingView.setContentView(listView);
        pageLoadingView.subscribeRefreshEvent(this);
        pageLoadingView.showLoading();
        adapter = new SubscribeUserAdapter(this);
        listView.setAdapter(adapter);
        // The list starts disabled while the first request is pending.
        listView.setEnabled(false);
        listView.setOnRefreshListener(this);

        this.initTitleBar();

        // loading data
        loadRecommendUsers();

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.headline_subscribe);

    }

    private void loadRecommendUsers() {
        // Each call issues a new request with a fresh callback bound to this activity; overlapping
        // calls are not deduplicated here.
        HeadlineApi.get("/headline/recommenduser/", UserListDto.class, new SubscribeUsersCallback(this));
    }

    /**
     * Retry handler for the refresh event this activity subscribes to on pageLoadingView.
     */
    public void onEventErrorRefresh() {
        loadRecommendUsers();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadRecommendUsers();
    }
}
