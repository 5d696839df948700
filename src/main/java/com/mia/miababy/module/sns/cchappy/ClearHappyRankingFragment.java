/*
 * Shows a user ranking list in a pull-to-refresh recycler wrapped by a page loading view.
 * initViews wires the layout manager and adapter and shows the loading state, but no data is
 * requested there. Requests start only from lazyLoad or onEventErrorRefresh, both through
 * loadRanking, and the response goes to a RankingCallback that is given this fragment.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ClearHappyReminderApi;
import com.mia.miababy.dto.ClearHappyUserRankingDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class ClearHappyRankingFragment extends BaseFragment {

    View mainLayout;
    PageLoadingView pageLoadingView;
    private LinearLayoutManager layoutManager;
    PullToRefreshRecyclerView refreshList;
    ArrayList<MYData> dataList = new ArrayList<>();
    RankAdapter adapter;
    int pageNum;
    /**
     * Only loadRanking sets this here. While it is true, further loadRanking calls do nothing, so
     * a retry cannot overlap a request in flight.
     */
    boolean loading;

    public static ClearHappyRankingFragment newInstance() {
        return new ClearHappyRankingFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sns_cchappy_ranking_fragment;
    }

    @Override
    public final void initViews(View rootView) {
        this.mainLayout = rootView.findViewById(R.id.main_layout);
        this.pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.setNonContentViewPadding(0, 0, 0, DensityUtil.dpToPx(300.0F));

        this.refreshList = (PullToRefreshRecyclerView) rootView.findViewById(R.id.list);
        this.layoutManager = new RankingLayoutManager(this, getActivity());
        this.refreshList.getRefreshableView().setLayoutManager(this.layoutManager);
        this.adapter = new RankAdapter(this);
        this.refreshList.setAdapter(this.adapter);


        this.pageLoadingView.setContentView(this.refreshList);
        this.pageLoadingView.showLoading();
    }

    @Override
    public final void initData() {

    }

    /**
     * The request has no parameters. pageNum is not sent from this method.
     */
    private void loadRanking() {
        if(!this.loading) {
            this.loading = true;

            ClearHappyReminderApi.request("/active/relaxactive_user_ranking", ClearHappyUserRankingDto.class, new RankingCallback(this));
        }
    }

    @Override
    public final void lazyLoad() {
        loadRanking();
    }

    /**
     * Retries through the same guarded path, so repeated error refreshes during a request send
     * nothing extra.
     */
    public void onEventErrorRefresh() {
        loadRanking();
    }
}
