/*
 * "My supports" list of group-buys the user has supported, shown in a pull-to-refresh RecyclerView
 * behind a PageLoadingView. Data comes from /groupon/mySupportedGroupon and is handed to a
 * MySupportCallback bound to this fragment. A request is triggered by lazy load, by first becoming
 * visible while dataLoaded is false, or by error refresh. The "more" view opens the order list.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponMySupportDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

/**
 * 我的助力
 */
@PageTrack
public class MySupportFragment extends BaseFragment implements View.OnClickListener {

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    MySupportAdapter adapter;
    private View moreView;

    /**
     * Set when a request starts; loadMySupports returns early while it is true, so the three
     * triggers don't send overlapping requests.
     */
    boolean loading;
    ArrayList<MYData> items = new ArrayList<>();

    /**
     * Listener stored through setCallback and kept in a package-private field for other classes in
     * this package.
     */
    OnGoClickListener callback;

    /**
     * setUserVisibleHint starts a load only while this is false.
     */
    boolean dataLoaded;

    long groupId;

    @Override
    public final int getLayoutId() {
        return R.layout.groupon_my_support;
    }

    @Override
    public final void initViews(View rootView) {
        recyclerView = (PullToRefreshRecyclerView)rootView.findViewById(R.id.recyclerView);

        adapter = new MySupportAdapter(this);
        recyclerView.setAdapter(adapter);

        // The layout manager goes on the inner RecyclerView returned by getRefreshableView, not on
        // the pull-to-refresh wrapper.
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity()));
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.showLoading();

        moreView = rootView.findViewById(R.id.more);
    }

    public final void setCallback(OnGoClickListener callback){
        this.callback = callback;
    }

    @Override
    public final void initData() {
        pageLoadingView.subscribeRefreshEvent(this);
        moreView.setOnClickListener(this);
    }

    @Override
    public final void lazyLoad() {
        loadMySupports();
    }

    @Override
    public void onClick(View v) {
        if (v == moreView) {
            ActivityNavigator.openGrouponOrderList(getActivity());
        }
    }


    public void onEventErrorRefresh() {
        this.loadMySupports();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before initViews. loadMySupports uses no views, only the loading flag and
        // the request.
        if (isVisibleToUser && !dataLoaded) {
            loadMySupports();
        }
    }

    /**
     * The request is sent without parameters, and the reply is parsed into GrouponMySupportDTO.
     */
    private void loadMySupports() {
        if (loading) {
            return;
        }
        loading = true;
        GrouponApi.requestWithoutParams("/groupon/mySupportedGroupon", GrouponMySupportDTO.class, new MySupportCallback(this));
    }

}
