/*
 * Shows server-supplied recommended apps in a pull-to-refresh list. onCreate wires the page
 * loading view, the adapter, the empty view and the refresh listener, then starts the first load.
 * loadRecommendList sends one request at a time, guarded by the loading flag. The package-visible
 * static helpers let code outside the activity fill the adapter from appContent and clear that
 * flag.
 */
package com.mia.miababy.module.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.RecommendAppList;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.RecommendApp;
import com.mia.miababy.model.RecommendAppContent;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class RecommendAppListActivity extends BaseActivity {

    PullToRefreshListView listView;
    RecommendAppAdapter adapter;
    ArrayList<RecommendApp> recommendApps;
    PageLoadingView pageLoadingView;
    private View contentList;
    private TextView emptyText;
    private View emptyView;
    RecommendAppContent appContent;

    /**
     * True while a list request is outstanding; only resetLoading sets it back to false.
     */
    boolean loading;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.recommended_products);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_app_list);
        this.initTitleBar();

        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        listView = (PullToRefreshListView) this.findViewById(R.id.list);
        contentList = this.findViewById(R.id.mContent_list);
        pageLoadingView.setContentView(contentList);
        pageLoadingView.subscribeRefreshEvent(this);
        listView.setPtrEnabled(true);

        adapter = new RecommendAppAdapter(this);
        listView.setAdapter(adapter);

        // The loading state is shown before the request; the page view wraps the content list set
        // above.
        pageLoadingView.showLoading();

        emptyView = LayoutInflater.from(this).inflate(R.layout.red_bag_empty, null);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.recommended_products_empty_tip);
        // Registered as the list's empty view, carrying the no-recommendations tip.
        listView.setEmptyView(this.emptyView);
        listView.setOnRefreshListener(new RecommendAppListRefreshListener(this));
        this.loadRecommendList();
    }

    final void loadRecommendList() {
        // Drops the call while a request is in flight, so refresh, error-retry and login events
        // cannot stack requests.
        if(loading){
            return;
        }
        loading = true;
        UserApi.sendRequest("/recommend/recommendList/", RecommendAppList.class, new RecommendAppListCallback(this));
    }

    static void showRecommendList(RecommendAppListActivity activity) {
        // With no appContent the list is left as it is; a null or empty list clears the adapter's
        // items so the empty view can show.
        if (activity.appContent != null) {
            activity.recommendApps = activity.appContent.recommendList;
            if (activity.recommendApps != null && activity.recommendApps.size() > 0) {
                activity.adapter.setItems(activity.recommendApps);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.adapter.getItems().clear();
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    static boolean resetLoading(RecommendAppListActivity activity) {
        activity.loading = false;
        // Always returns false after clearing the flag.
        return false;
    }

    public void onEventErrorRefresh() {
        this.loadRecommendList();
    }

    public void onEventLogin() {
        this.loadRecommendList();
    }
}
