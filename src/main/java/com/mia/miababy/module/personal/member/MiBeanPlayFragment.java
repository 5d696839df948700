/*
 * Loads the /member/mialandCouponList/ results page by page into a pull-to-refresh RecyclerView,
 * using the same layout as MiBeanCouponFragment. loadPage sends the page as a "page" parameter and
 * gives the same number to MiBeanPlayCallback, and while requesting is set it ignores further
 * calls. lazyLoad and the error-refresh event always start again from page 1, the error refresh
 * after first emptying items, and the load-more listener is attached in initData.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.dto.MemberMiLandListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class MiBeanPlayFragment extends BaseFragment {
    PullToRefreshRecyclerView recyclerView;
    MiBeanPlayAdapter adapter;
    PageLoadingView loadingView;

    /**
     * Set by loadPage; while it is true, later loadPage calls are dropped until the response
     * handling clears it.
     */
    boolean requesting;
    boolean noMoreData;
    int page = 1;

    ArrayList<MYData> items = new ArrayList<MYData>();

    public static MiBeanPlayFragment newInstance() {
        return new MiBeanPlayFragment();
    }

    @Override
    public final int getLayoutId() {
        // Uses the coupon fragment's layout, which provides the recyclerView and page_view ids
        // found in initViews.
        return R.layout.fragment_mibean_coupon;
    }

    public final void loadPage(int page) {
        if(!requesting) {
            this.requesting = true;
            // Example: loadPage(2) sends page=2 and hands 2 to the callback.
            MemberApi.requestWithHost("/member/mialandCouponList/", MemberMiLandListDTO.class, new MiBeanPlayCallback(this, page), new ApiParam("page", page));
        }
    }

    @Override
    public final void initViews(View contentView) {
        this.recyclerView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.recyclerView);
        this.adapter = new MiBeanPlayAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getActivity()));

        this.loadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        this.loadingView.setContentView(this.recyclerView);
        this.loadingView.setEmptyText(R.string.mibean_empty);
        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.showLoading();
    }

    @Override
    public final void initData() {
        // Needs the recyclerView that initViews assigns.
        this.recyclerView.setOnLoadMoreListener(new MiBeanPlayLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Always asks for page 1, whatever the page field holds.
        this.loadPage(1);
    }

    public void onEventErrorRefresh() {
        this.items.clear();
        // The adapter is notified right after the clear, so the emptied list is shown before page
        // 1 is requested again.
        this.adapter.notifyDataSetChanged();
        this.loadPage(1);
    }

}
