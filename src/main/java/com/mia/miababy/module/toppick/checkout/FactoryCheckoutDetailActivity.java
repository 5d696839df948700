/*
 * Shows the public inspection detail for one factory. The factory id comes from the launching
 * URI's id query parameter when there is a URI, and otherwise from the factoryId extra; it is then
 * sent to the detail endpoint. The response listener fills items, which DetailAdapter reads
 * directly, and the scroll listener feeds onListScrolled so the transparent title bar fades in as
 * the list scrolls. The requesting flag blocks a second detail request while one is pending, and
 * the loading view's retry event calls the load again.
 */
package com.mia.miababy.module.toppick.checkout;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.HttpApi;
import com.mia.miababy.dto.FactoryDetailDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.StatusBarUtil;
import com.mia.commons.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 公开验货信息
 */

public class FactoryCheckoutDetailActivity extends BaseActivity {

    private String factoryId;
    PageLoadingView pageLoadingView;
    private PullToRefreshRecyclerView refreshList;

    /**
     * Set when a request starts and cleared by the response listener; loadFactoryDetail returns
     * early while it is true.
     */
    boolean requesting;
    /**
     * The last alpha applied to the title bar. Its starting value of -1 never equals a computed
     * alpha, so the first scroll event always updates the header.
     */
    int titleAlpha = -1;
    /**
     * A running sum of vertical scroll deltas in pixels, used as the list's distance from the top.
     */
    int scrollOffset;
    /**
     * Shared with the adapter and the response listener; the adapter indexes into it by position.
     */
    ArrayList<MYData> items = new ArrayList<>();
    private DetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toppick_factory_checkout_detail);
        this.initTitleBar();
        int padding = UIUtils.dp2px(10);
        // The back button area gets a 10 dp left inset. The header starts with the back icon used
        // while the bar is fully transparent.
        mHeader.getLeftContainer().setPadding(padding, 0, 0,0);
        mHeader.getTitleTextView().setText(R.string.toppick_factory_checkout_detail_title);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        mHeader.setClickable(true);
        StatusBarUtil.adjustStatusBarPadding(this, mHeader);

        this.refreshList = (PullToRefreshRecyclerView) findViewById(R.id.list);
        this.pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        // The loading view wraps the list so it can switch between loading, error and content.
        // Subscribing sends its retry action to onEventErrorRefresh.
        this.pageLoadingView.setContentView(refreshList);
        this.pageLoadingView.showLoading();
        this.pageLoadingView.subscribeRefreshEvent(this);

        this.refreshList.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));

        this.adapter = new DetailAdapter(this);
        this.refreshList.setAdapter(adapter);

        this.refreshList.getRefreshableView().addOnScrollListener(new DetailScrollListener(this));

        if (getIntent().getData() != null) {
            this.factoryId = getIntent().getData().getQueryParameter("id");
        } else {
            this.factoryId = getIntent().getStringExtra("factoryId");
        }
        this.loadFactoryDetail();
    }

    private void loadFactoryDetail() {
        // A call made while a request is pending is dropped, so tapping retry during loading does
        // not send a duplicate request.
        if (this.requesting) return;
        this.requesting = true;
        DetailResponseListener listener = new DetailResponseListener(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", this.factoryId);
        HttpApi.request("/pick/verifiFactoryInfo/", FactoryDetailDTO.class, listener, params);
    }

    // 随列表滚动改变标题栏的透明度
    void onListScrolled(int dy) {
        this.scrollOffset += dy;
        // Alpha grows linearly over the first 150 dp of scrolling and stays at 255 after that. For
        // example, with maxOffset at 450 px, an offset of 225 gives 225 * 255 / 450 = 127, and an
        // offset of 600 gives 255.
        int maxOffset = UIUtils.dp2px(150);
        int alpha = this.scrollOffset >= maxOffset ? 255 : this.scrollOffset * 255 / maxOffset;
        // The header changes only when the alpha differs from the last one applied. The bottom
        // divider shows only at full opacity. At zero alpha the title is hidden and the
        // transparent-bar back icon returns; at any other alpha the title shows with the other
        // back icon.
        if (this.titleAlpha != alpha) {
            if (alpha == 255)
                this.mHeader.setBottomLineVisible(true);
            else
                this.mHeader.setBottomLineVisible(false);

            if (alpha == 0) {
                this.mHeader.getTitleTextView().setVisibility(View.INVISIBLE);
                this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
            } else {
                this.mHeader.getTitleTextView().setVisibility(View.VISIBLE);
                this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back_pull);
            }
            this.mHeader.setBackgroundColorAlpha(R.color.new_title_bar_bg, alpha);
            this.titleAlpha = alpha;
        }
    }

    /**
     * Called through the loading view's refresh subscription when the user retries after an error.
     */
    public void onEventErrorRefresh() {
        this.loadFactoryDetail();
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }
}
