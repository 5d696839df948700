/*
 * Lists discovery subjects page by page under a banner. onCreate reads either jump values from the
 * launch URI or a refer_id extra, sets up the list with its pull-to-refresh and load-more
 * listeners, then starts the first load. loadData is the one place list requests go out: it skips
 * while loading is true, refreshes the banner on page 1, and posts to one of two endpoints with
 * DiscoveryDataCallback. onDataLoadStart clears loading and ends the refresh. page, loading,
 * noMoreData and dataList are package-visible so the listener and callback objects given this
 * activity can reach them.
 */
package com.mia.miababy.module.plus.material;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.dto.CollectGroupList;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.plus.PlusBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

@SwipeBackDisabled
public class PlusMaterialDiscoveryActivity extends PlusBaseActivity {

    private CommonHeader header;

    private PullToRefreshListView listView;
    PlusMaterialDiscoveryBanner banner;
    DiscoveryAdapter adapter;
    PageLoadingView pageLoadingView;

    int page = 1;
    boolean loading;
    boolean noMoreData;
    ArrayList<MYData> dataList = new ArrayList<MYData>();

    private String referId;

    // 跳转参数
    private String jumpType;
    private String jumpId;

    final void loadData() {
        // Overlapping calls are dropped while loading is true; onDataLoadStart clears it.
        if (!this.loading) {
            this.loading = true;
            if (this.page == 1) {
                this.banner.loadBanners();
            }
            // The banner endpoint is used only when both jump values are present. If a URI
            // supplied just one, the all-subjects endpoint is used with a null refer_id, because
            // referId is read only when there is no URI.
            if (this.isJumpParamsEmpty()) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("use_type", "all");
                params.put("refer_id", this.referId);
                params.put("page", this.page);
                ApiClient.post("/plus/discoverysubjects/", CollectGroupList.class, new DiscoveryDataCallback(this), params);
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("jump_type", this.jumpType);
                params.put("jump_id", this.jumpId);
                params.put("page", this.page);
                ApiClient.post("/plus/materialforbanner/", CollectGroupList.class, new DiscoveryDataCallback(this), params);
            }
        }
    }

    final boolean isJumpParamsEmpty() {
        return TextUtils.isEmpty(this.jumpType) || TextUtils.isEmpty(this.jumpId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_material_discovery);

        this.banner = new PlusMaterialDiscoveryBanner(this);

        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.header.getTitleTextView().setTextColor(Color.WHITE);
        this.header.switchToWhiteStyle();
        this.header.setBackgroundColor(0xFF222222);

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView) this.findViewById(R.id.listView);
        // List items are separated by 10 dp gaps in a light grey.
        this.listView.getRefreshableView().setDivider(new ColorDrawable(0xFFF6F6F6));
        this.listView.getRefreshableView().setDividerHeight(DensityUtil.dpToPx(10));
        this.adapter = new DiscoveryAdapter(this);

        this.listView.setAdapter(this.adapter);
        this.pageLoadingView.setContentView(this.listView);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();

        this.listView.setOnRefreshListener(new DiscoveryRefreshListener(this));
        this.listView.setOnLoadMoreListener(new DiscoveryLoadMoreListener(this));

        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        // A URI launch takes the jump values and the fixed title; otherwise the refer_id extra is
        // used and the header keeps its default title.
        if (uri != null) {
            this.jumpType = uri.getQueryParameter("type");
            this.jumpId = uri.getQueryParameter("id");
            this.header.getTitleTextView().setText(R.string.plus_discovery_material_title);
        } else {
            this.referId = intent.getStringExtra("refer_id");
        }

        this.loadData();
    }

    /**
     * A refresh starts the list again from page 1 (and reloads the banner).
     */
    final void resetJumpParams() {
        this.page = 1;
    }

    /**
     * Called when a list request has finished (ApiCallback.onStart): the next load may start and a
     * pull refresh ends.
     */
    final void onDataLoadStart() {
        this.loading = false;
        this.listView.refreshComplete();
    }

    /**
     * Retries the current page; while a load is still marked in progress the call does nothing.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }
}
