/*
 * Shows a pull-to-refresh, paged list of branch shops for the source id passed in the skuId extra.
 * onCreate reads the extras and the stored location and city, then wires the list, the page loader
 * and the refresh and load-more listeners, and starts refreshing. loadBrands builds the request
 * parameters and asks for page + 1, adding coordinates only when a location is stored. Results
 * come back through onBrandListLoaded into the adapter, while the static helpers reset page and
 * hasNoData.
 */
package com.mia.miababy.module.virtualservice.home;

import android.os.Bundle;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ShareImageApi;
import com.mia.miababy.preferences.LocationPrefs;
import com.mia.miababy.dto.MYServiceBrandListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

public class ServiceBranchShopListActivity extends BaseActivity {
    PullToRefreshListView listView;
    private String sourceId;
    private String title;
    ServiceBranchShopAdapter adapter;
    PageLoadingView pageLoadingView;
    boolean hasNoData;
    /**
     * Number of pages already loaded; loadBrands requests page + 1, so 0 asks for page 1.
     */
    int page = 0;
    private MYLocation location;
    private MYCity city;

    final void loadBrands() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("", sourceId);
        if (this.location != null) {
            params.put("longitude", this.location.longitude);
            params.put("latitude", this.location.latitude);
        }
        // A stored city is required here; unlike location, it is read without a null check.
        params.put("province_id", this.city.province_id);
        params.put("city_id", this.city.city_id);
        params.put("page", this.page + 1);
        ShareImageApi.requestWithParams("/v_brand/lists", MYServiceBrandListDTO.class, new BranchShopListCallback(this), params);
    }

    static void onBrandListLoaded(ServiceBranchShopListActivity activity, MYServiceBrandListDTO dto) {
        // Missing content, a missing branch list and an empty list all count as no data; the
        // adapter receives null when content is absent.
        activity.hasNoData = dto.content == null || dto.content.branchInfo == null || dto.content.branchInfo.size() == 0;
        activity.adapter.addBranches(dto.content == null ? null : dto.content.branchInfo);
    }

    /**
     * Each helper returns the value it stores, the way an assignment expression does.
     */
    static int resetPage(ServiceBranchShopListActivity activity) {
        activity.page = 0;
        return 0;
    }

    static boolean resetNoData(ServiceBranchShopListActivity activity) {
        activity.hasNoData = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_brand_shoplist);
        this.sourceId = getIntent().getStringExtra("skuId");
        this.title = getIntent().getStringExtra("title");

        adapter = new ServiceBranchShopAdapter(this);
        location = LocationPrefs.getLocation();
        city = LocationPrefs.getCity();

        initTitleBar();
        // Despite its local name, this is the header's title view, and it receives the title extra
        // below.
        TextView rightButton = mHeader.getTitleTextView();
        listView = (PullToRefreshListView)this.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setPtrEnabled(true);
        pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_view);
        pageLoadingView.setEmptyText(R.string.virtualservice_home_emptyMessage);
        pageLoadingView.setContentView(this.listView);
        rightButton.setText(title);
        pageLoadingView.showLoading();
        listView.setOnRefreshListener(new BranchShopRefreshListener(this));
        listView.setOnLoadMoreListener(new BranchShopLoadMoreListener(this));
        pageLoadingView.subscribeRefreshEvent(this);
        listView.setRefreshing();
    }

    public void onEventErrorRefresh() {
        // A retry from the error page starts again at page 1; hasNoData keeps its last value.
        page = 0;
        loadBrands();
    }
}
