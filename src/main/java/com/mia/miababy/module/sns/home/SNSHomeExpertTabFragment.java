/*
 * Fragment for the expert tab, built from a doozer-type banner, a horizontal list of recommended
 * experts and a tab strip over a pager of child fragments, all inside a page loading view.
 * initViews builds and wires these and shows the loading state. The first lazy load and any error
 * refresh call loadExperts, which refreshes the banner and requests page 1 of the ranked
 * recommended users. The isRequesting flag blocks a new request while it is set, and the banner's
 * playback follows the fragment's pause and resume.
 */
package com.mia.miababy.module.sns.home;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.MYGroupExpertUserListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class SNSHomeExpertTabFragment extends BaseFragment{

    private CoordinatorLayout coordinatorLayout;
    PageLoadingView pageLoadingView;
    private MYGroupBannerView bannerView;
    private RecyclerView recyclerView;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    ExpertRecommendAdapter expertAdapter;
    ArrayList<MYUser> users;

    /**
     * Set when a request starts, and loadExperts does nothing while it is true, so no later load
     * or error refresh can run until something clears it.
     */
    boolean isRequesting;
    Toolbar toolbar;


    @Override
    public int getLayoutId() {
        return R.layout.sns_home_expert_tab;
    }

    @Override
    public void initViews(View view) {
        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinatorLayout);
        pageLoadingView.setContentView(coordinatorLayout);
        pageLoadingView.showLoading();
        pageLoadingView.subscribeRefreshEvent(this);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new ExpertTabPagerAdapter(this, viewPager, getChildFragmentManager()));

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        bannerView = (MYGroupBannerView) view.findViewById(R.id.banner);
        bannerView.setBannerType(MYBannerData.BannerType.doozer);
        recyclerView = (RecyclerView) view.findViewById(R.id.expertRecommend);
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tab);
        // The strip is attached after the pager has its adapter, because the strip reads the pages
        // from that adapter to build its tabs.
        tabStrip.setViewPager(viewPager);

        expertAdapter = new ExpertRecommendAdapter(this);
        // Horizontal and not reversed, so the recommended experts scroll sideways in a single row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(expertAdapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void lazyLoad() {
        loadExperts();
    }

    private void loadExperts() {
        if(! isRequesting) {
            bannerView.refresh();
            isRequesting = true;
            ExpertUserListCallback callback = new ExpertUserListCallback(this);

            // Fixed parameters: the ranked recommend type, and always the first page.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("type", "daren_rank_recommend");
            map.put("page", 1);
            GroupApi.requestWithParams("/group/user_recommend/", MYGroupExpertUserListDTO.class, callback, map);
        }
    }

    public void onEventErrorRefresh() {
        loadExperts();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.onResume();
    }
}
