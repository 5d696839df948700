/*
 * Shows a two-column staggered feed of group notes for one tab. Tab "1" adds a banner header, and
 * tab "2" adds a recommended-users header and requires sign-in. Tab id, item id and source are
 * stored as arguments by newInstance and read back in initViews. lazyLoad, the error-refresh and
 * login events, and a user change on resume all call refresh("init"), which reloads the headers
 * and then page 1 through loadNotes. The adapter and the load-more, pull-refresh and scroll
 * listeners are built around this fragment and work on its package-visible state.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.FollowUserRecommendDto;
import com.mia.miababy.dto.MYGroupNotesListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYChannelContent;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.member.SwipeRefreshToggler;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;
import java.util.HashMap;

public class MYGroupChannelFragment extends BaseFragment implements View.OnClickListener, OnVisibilityChangeListener {

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    ChannelAdapter adapter;

    private View userIconView;
    private AppBarLayout appBarLayout;

    ChannelHeaderView bannerView;
    GroupAttentionHeaderView recommendView;

    /**
     * Signed-in user id seen at the last resume on tab "2". A different id on a later resume
     * triggers a reload.
     */
    private String lastUserId;

    private String tabId;
    /**
     * Tab "1" is the banner tab.
     */
    private final String defaultTabId = "1";

    /**
     * Set when a notes request is sent. loadNotes sends nothing while it is true, and this class
     * never clears it, so the response handling must reset it or later loads are blocked.
     */
    boolean loading;
    boolean noMore;
    boolean dataShown;//是否已经显示过数据
    int page = 1;
    private String source ;
    private String itemId;
    ArrayList<MYChannelContent> contents = new ArrayList<MYChannelContent>();
    private ArrayList<MYBannerInfo> banners = new ArrayList<MYBannerInfo>();


    public static MYGroupChannelFragment newInstance(String tabId) {
        return MYGroupChannelFragment.newInstance(tabId, null, null);
    }

    /**
     * Source is stored only when non-empty. Item id is stored even when null.
     */
    public static MYGroupChannelFragment newInstance(String tabId, String item_id, String source) {
        MYGroupChannelFragment fragment = new MYGroupChannelFragment();
        Bundle args = new Bundle();
        args.putString("id", tabId);
        args.putString("itemId", item_id);
        if (!TextUtils.isEmpty(source)) args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Proceeds unless the tab is "2" and nobody is signed in, in which case it only shows the
     * login panel. For example, tab "5" signed out still loads notes, while tab "2" signed out
     * sends no request.
     */
    final void refresh(final String action) {
        if (UserSessionApi.isLoggedIn() || !"2".equals(tabId)) {
            if (this.isTabOne()) {
                this.bannerView.refresh();
            }
            if (this.isTabTwo()) {
                // 请求推荐关注的用户
                if (UserSessionApi.isLoggedIn()) {
                    TrialApi.request("/follow/user_recommend", FollowUserRecommendDto.class, new RecommendUserCallback(recommendView), new HashMap());
                }
            }
            // Every refresh restarts from page 1, carrying the caller's action string.
            this.loadNotes(1, action);
        } else {
            userIconView.setVisibility(View.VISIBLE);
        }
    }

    final void loadNotes(final int pageNo, String action) {
        if (loading )return;
        this.loading = true;
        String tabId = this.tabId;
        String source = this.source;
        final String itemId = this.itemId;
        ChannelNotesCallback callback = new ChannelNotesCallback(this, pageNo);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", pageNo);
        String path = "/group/noteList/";
        // Source "from_url", in any letter case, switches to the category path with item_id
        // instead of action and tab_id. For example, itemId "42" sends page=1 and item_id=42 to
        // /group/groupNoteCateList/.
        if (!TextUtils.isEmpty(source) && "from_url".equalsIgnoreCase(source)) {
            path = "/group/groupNoteCateList/";
            params.put("item_id", itemId);
        } else {
            params.put("action", action);
            params.put("tab_id", tabId);
        }
        ApiClient.request(path, MYGroupNotesListDTO.class, callback, params);
    }

    final boolean isSpecialTab() {
        return this.isTabOne() || this.isTabTwo();
    }

    final boolean isTabOne() {
        return defaultTabId.equals(this.tabId) ;
    }

    private boolean isTabTwo() {
        return "2".equals(this.tabId);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mygroup_channel;
    }

    public final void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public final void initViews(View container) {
        tabId = this.getArgumentString("id");
        itemId = this.getArgumentString("itemId");
        source = this.getArgumentString("source");
        pageLoadingView = (PageLoadingView) container.findViewById(R.id.page_view);
        recyclerView = (PullToRefreshRecyclerView) container.findViewById(R.id.list);


        ((PullToRefreshHeader) recyclerView.getHeaderView()).setHeaderSlogan(R.string.sns_refresh_header_text);

        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items to fill
        // gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().addItemDecoration(new ChannelItemDecoration(this, getActivity()));


        pageLoadingView.setEmptyText(R.string.sns_channel_subject_result_empty_text);

        TextView emptyView = new TextView(this.getActivity());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(R.string.sns_channel_subject_result_empty_text);
        recyclerView.setEmptyView(emptyView);

        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.showLoading();

        // Header views are created only for tabs "1" and "2". Otherwise bannerView stays null,
        // which onPause and onResume check.
        if (this.isSpecialTab()) {
            if (this.isTabOne()) {
                this.bannerView = new ChannelHeaderView(this.getActivity());
                this.bannerView.setOnBannerRequestSuccessListener(this);
            } else if (this.isTabTwo()){
                this.recommendView = new GroupAttentionHeaderView(this.getActivity());
            }
        }

        adapter = new ChannelAdapter(this);
        recyclerView.setAdapter(adapter);

        userIconView = container.findViewById(R.id.userinfo_usericon);
        // The login panel starts hidden. refresh and onResume show it for tab "2" when signed out.
        userIconView.setVisibility(View.GONE);
        container.findViewById(R.id.mLogin).setOnClickListener(this);
        container.findViewById(R.id.mResgister).setOnClickListener(this);
        // Reads appBarLayout here, so setAppBarLayout must be called before initViews to pass a
        // non-null value to the toggler.
        this.recyclerView.getRefreshableView().addOnScrollListener(new SwipeRefreshToggler(this.appBarLayout ,this.recyclerView ,this.recyclerView.getRefreshableView()));
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Only a change to visible has an effect. It records that data was shown, hides the empty
        // view, shows the content and redraws the adapter.
        if (visible) {
            this.dataShown = true;

            recyclerView.showEmptyView(false);
            pageLoadingView.showContent();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void initData() {
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.recyclerView.setPtrEnabled(true);
        this.recyclerView.setOnLoadMoreListener(new ChannelLoadMoreListener(this));
        this.recyclerView.setOnRefreshListener(new ChannelRefreshListener(this));
        this.recyclerView.getRefreshableView().addOnScrollListener(new ChannelScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.refresh("init");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mLogin:
                // Marks this fragment as the login target before navigating. Register does the
                // same.
                EventBusProxy.setLoginTarget(this);
                ActivityNavigator.openLoginPage(getActivity());
                break;
            case R.id.mResgister:
                EventBusProxy.setLoginTarget(this);
                ActivityNavigator.openRegisterPage(getActivity());
                break;
        }
    }

    public void onEventErrorRefresh() {
        refresh("init");
    }

    public void onEventLogin() {
        userIconView.setVisibility(View.GONE);
        refresh("init");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerView != null) bannerView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics tab id is added only when the fragment is the visible page and the id is
        // non-empty.
        if(this.getUserVisibleHint() && !TextUtils.isEmpty(this.tabId)){
            AnalyticsTracker.addPageParam(this, "tabId", this.tabId, this.uuid);
        }
        if (bannerView != null) bannerView.resume();
        // On tab "2", signed-out users see the panel. Signed-in users trigger a reload when their
        // id differs from lastUserId. For example, lastUserId null and current "100" refreshes,
        // and the next resume with "100" does not.
        if ("2".equals(tabId)) {
            if (!UserSessionApi.isLoggedIn()) {
                userIconView.setVisibility(View.VISIBLE);
            } else {
                userIconView.setVisibility(View.GONE);
                String currentUserId = UserSessionApi.getCurrentUserId();
                if (!TextUtils.equals(lastUserId, currentUserId)) {
                    refresh("init");
                }
                lastUserId = currentUserId;
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // tabId is null until initViews reads the arguments, so visibility changes before that add
        // no analytics parameter.
        if(this.tabId!=null && isVisibleToUser){
            AnalyticsTracker.addPageParam(this, "tabId", this.tabId, this.uuid);
        }
    }

}
