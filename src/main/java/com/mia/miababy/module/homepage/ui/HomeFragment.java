/*
 * Builds the main home feed in a single pull-to-refresh recycler: a header view, template modules,
 * a new-user banner, flash-sale modules and a paged two-column recommendation list. refresh sends
 * all requests at once, passing this fragment to callback objects that fill the four data lists.
 * Those callbacks set moduleLoaded, newUserLoaded and recommendLoaded through the static helpers.
 * tryShowContent joins the lists only after all three flags are set. Later recommendation pages go
 * through loadRecommend, guarded by requesting and noMoreData. An EventBus event, a countdown
 * reaching its end, a pull gesture or a long pause each start loading again.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.AppApi;
import com.mia.miababy.api.CategorySearchApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.HomeAdDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.dto.HomeNewerEntranceDTO;
import com.mia.miababy.dto.HomeRecommendListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HomeRecommendCardInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeAd;
import com.mia.miababy.model.MYHomeModule;
import com.mia.miababy.model.MYHomeOutletSection;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.view.SecondKillCountdownEndListener;
import com.mia.miababy.module.homepage.view.HomeModuleAdapter;
import com.mia.miababy.module.homepage.view.ItemSpacingDecoration;
import com.mia.miababy.module.homepage.view.OutletHeaderView;
import com.mia.miababy.module.homepage.view.newrecommend.HomePageRecommendView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.HomeRefreshEvent;
import com.mia.miababy.utils.analytics.AdTrackUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends BaseFragment
        implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, SecondKillCountdownEndListener{

    PageLoadingView loadingView;

    PullToRefreshRecyclerView recyclerView;

    private OutletHeaderView topBannerView;

    /**
     * Told about a pull-to-refresh before this fragment reloads; set to null in onDestroy.
     */
    private HomeRefreshable callback;

    /**
     * These four sources are shown in this order by tryShowContent.
     */
    ArrayList<MYData> moduleData = new ArrayList<>();
    ArrayList<MYData> bannerData = new ArrayList<>();
    ArrayList<MYData> secondKillData = new ArrayList<>();
    ArrayList<MYData> recommendData = new ArrayList<>();

    /**
     * All three must be true before tryShowContent fills the adapter; refresh does not clear them.
     */
    boolean moduleLoaded, newUserLoaded, recommendLoaded;
    /**
     * Blocks overlapping recommendation requests; resetRequesting clears it.
     */
    boolean requesting;
    boolean noMoreData;

    HomeModuleAdapter adapter;

    /**
     * Once it is set, refresh stops asking for the floating ad again.
     */
    MYHomeAd floatAd;

    View floatAdView, floatAdCloseButton;
    SimpleDraweeView floatAdImage;

    /**
     * Next recommendation page to request: reset to 1 by refresh and by a user-type change, and
     * incremented after each handled response.
     */
    int page = 1;

    HomePageRecommendView recommendView;

    /**
     * Wall-clock time of the last onPause; null until the first pause, so the first onResume skips
     * the stale check.
     */
    private Long pauseTime;

    /**
     * User id taken at lazyLoad and at each pause, compared in onResume to notice that a different
     * user is now active.
     */
    private String userKey;

    private StaggeredGridLayoutManager layoutManager;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public final void initViews(View view) {
        loadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recycler_view);
        loadingView.setContentView(recyclerView);
        loadingView.showLoading();

        floatAdView = view.findViewById(R.id.home_float_ad);
        floatAdCloseButton = view.findViewById(R.id.home_float_ad_close);
        floatAdImage = (SimpleDraweeView) view.findViewById(R.id.home_float_ad_image);

        recommendView = (HomePageRecommendView) view.findViewById(R.id.home_recommend_view);
    }

    public final void setCallback(HomeRefreshable callback) {
        this.callback = callback;
    }

    @Override
    public final void initData() {
        recyclerView.setOnRefreshListener(this);
        recyclerView.setLoadMoreRemainCount(6);
        recyclerView.setOnLoadMoreListener(this);
        loadingView.subscribeRefreshEvent(this);

        recommendView.setOnClickListener(this);

        recyclerView.getRefreshableView().addOnScrollListener(new HomeScrollListener(this));

        floatAdCloseButton.setOnClickListener(this);
        floatAdImage.setOnClickListener(this);

    }

    @Override
    public final void lazyLoad() {
        topBannerView = new OutletHeaderView(getActivity());

        recyclerView.setPtrEnabled(true);

        //使用StaggeredGridLayoutManager，设置item在交错网格中自动分配
        layoutManager = new StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.getRefreshableView().addItemDecoration(new ItemSpacingDecoration(getContext()));
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        adapter = new HomeModuleAdapter(2130, 2004);
        adapter.setHeaderView(topBannerView);
        recyclerView.setAdapter(adapter);

        // Lets a flash-sale countdown that reaches its end call onSecondKillCountdownEnded.
        adapter.setCountdownEndListener(this);

        refresh();

        // Registered after the first refresh; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        userKey = UserSessionApi.getCurrentUserId();
    }

    @Override
    public void onSecondKillCountdownEnded() {
        loadSecondKill();
    }

    @Subscribe
    public void homeRefresh(HomeRefreshEvent event) {
        refresh();
    }

    /**
     * Resets paging, then sends every section's request; loadRecommend asks for page 1 only if no
     * recommendation request is already in flight.
     */
    private void refresh() {
        page = 1;
        noMoreData = false;
        try {
            topBannerView.loadData();
            loadSecondKill();
            CategorySearchApi.request("/index/template/", HomeModules.class, new HomeMainModulesCallback(this));
            // The floating ad is requested only until one is stored in floatAd.
            if (floatAd == null) {
                AppApi.request("/index/floatad/", HomeAdDTO.class, new HomeFloatAdCallback(this));
            }
            loadNewUserBanner();
            loadRecommend();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadNewUserBanner() {
        AppApi.request("/index/newUserBanner/", HomeNewerEntranceDTO.class, new HomeNewerEntranceCallback(this));
    }

    static boolean markModuleLoaded(HomeFragment fragment) {
        fragment.moduleLoaded = true;
        return true;
    }

    private void loadSecondKill() {
        CategorySearchApi.request("/index/secondkill/", HomeModules.class, new HomeSecondaryModulesCallback(this));
    }

    /**
     * Item order is modules, banner, flash sale, then recommendations; nothing happens until all
     * three flags are set.
     */
    final void tryShowContent() {
        if (newUserLoaded && recommendLoaded && moduleLoaded) {
            loadingView.showContent();
            ArrayList<MYData> data = new ArrayList<>();
            data.addAll(moduleData);
            data.addAll(bannerData);
            data.addAll(secondKillData);
            data.addAll(recommendData);
            adapter.setItems(data);
        }
    }

    static boolean markNewUserLoaded(HomeFragment fragment) {
        fragment.newUserLoaded = true;
        return true;
    }

    private void loadRecommend() {
        if (requesting) {
            return;
        }
        // Set before the request is sent, so a load-more call that arrives while it is pending
        // returns early.
        requesting = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        CategorySearchApi.requestWithParams("/index/index", HomeRecommendListDTO.class, new HomeRecommendCallback(this), params);
    }

    static boolean resetRequesting(HomeFragment fragment) {
        fragment.requesting = false;
        return false;
    }

    /**
     * Uses the same filtering and paging as the channel feed. The leading section here uses the
     * response's divide_pic and is added only when that picture exists. For example, with 3 valid
     * cards and no divide_pic, the first card gets isShowTopGap and 3 items remain. The method
     * also passes item_pic and recomender_str to the floating recommend view.
     */
    static void handleRecommendList(HomeFragment fragment, HomeRecommendListDTO dto) {
        if (dto != null && dto.content != null) {
            dto.content.covertRecToString();
        } else {
            dto.content = new HomeRecommendListDTO.HomeRecommendList();
        }
        ArrayList list = dto.content.list;
        if (list != null) {
            // 倒序遍历，移除无效卡片
            for (int index = list.size() - 1; index >= 0; index--) {
                HomeRecommendCardInfo info = (HomeRecommendCardInfo) list.get(index);
                if (!info.isValid()) {
                    // Walking from the end means that removing at index never shifts a card the
                    // loop has yet to visit.
                    list.remove(index);
                } else {
                    info.rec_info = dto.content.recInfoString;
                }
            }
        }
        // Also true on a later page while recommendData is empty, so in that case the section goes
        // in front of the appended items.
        if (fragment.recommendData.isEmpty() || fragment.page == 1) {
            boolean hasSection = list != null && !list.isEmpty() && dto.content.divide_pic != null;
            if (hasSection) {
                // 第一页在列表前加入分割图分区
                ArrayList withSection = new ArrayList<>(list.size() + 1);
                MYHomeOutletSection section = new MYHomeOutletSection(dto.content.divide_pic);
                section.showTopSpacing = true;
                withSection.add(section);
                withSection.addAll(list);
                list = withSection;
            }
            if (list != null && !list.isEmpty() && !hasSection) {
                ((HomeRecommendCardInfo) list.get(0)).isShowTopGap = true;
            }
        }
        fragment.recommendLoaded = true;
        fragment.recommendView.setContent(dto.content.item_pic, dto.content.recomender_str);
        if (fragment.page == 1) {
            fragment.recommendData.clear();
            if (list != null) {
                fragment.recommendData.addAll(list);
            }
            fragment.tryShowContent();
            // The column mode is set after tryShowContent has already handed the items to the
            // adapter.
            fragment.adapter.setColumnMode(dto.content.is_new);
        } else {
            fragment.adapter.appendItems(list);
        }
        // An empty page, even one emptied by filtering, stops onLoadMore from requesting again.
        fragment.noMoreData = list == null || list.isEmpty();
        fragment.page++;
    }

    /**
     * Flattens modules into one adapter list. For each module with sub-modules, it adds a
     * MYHomeSubModule(true) entry unless isOutletList is set, then a title row when the module has
     * a title, then each valid sub-module styled by its position. Null or empty input returns
     * null, not an empty list. A module whose sub-module list is null or empty adds nothing at
     * all.
     */
    public static ArrayList<MYData> buildModuleList(ArrayList<MYHomeModule> data, boolean isOutletList) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        ArrayList<MYData> moduleList = new ArrayList<>();

        for (int index = 0; index < data.size(); index++) {
            MYHomeModule module = data.get(index);
            if (module == null || module.subModules == null || module.subModules.isEmpty()){
                continue;
            }
            // Color.WHITE is passed as the fallback to parseColor for the module's color string.
            int bgColor = AppUtils.parseColor(module.color, Color.WHITE);

            if (!isOutletList) {
                moduleList.add(new MYHomeSubModule(true));

            }

            if (!TextUtils.isEmpty(module.title)) {
                moduleList.add(new MYHomeSubModule(module.title, bgColor));
            }
            for (int subIndex = 0; subIndex < module.subModules.size(); subIndex++) {
                MYHomeSubModule subModule = module.subModules.get(subIndex);
                if (subModule == null || subModule.isInvalid()) {
                    continue;
                }

                if (subModule.topModuleCells != null && subModule.topModuleCells.remaining_second > 0){
                    // Turns seconds left into an absolute elapsedRealtime deadline: 30 seconds
                    // left at elapsedRealtime 1,000,000 ms gives 1,030,000 ms, a clock that
                    // wall-clock changes don't move.
                    subModule.topModuleCells.countDownTime = subModule.topModuleCells.remaining_second * 1000L + SystemClock.elapsedRealtime();
                }
                subModule.bgColor = bgColor;
                subModule.gapLineStyle = module.modular_spacing;

                // 当前子模块是否添加分割线
                subModule.isShowTopLine = subIndex != 0;

                // 无标题时，首个子模块显示上间距
                subModule.showTopSpacing = subIndex == 0 && TextUtils.isEmpty(module.title);

                // subIndex also counts skipped entries. If the last sub-module is invalid, no kept
                // one gets bottom spacing. If the first is invalid, the next one gets a top line
                // but no top spacing.
                subModule.showBottomSpacing = subIndex == (module.subModules.size() - 1);
                moduleList.add(subModule);
                // Ad cells are reported as displayed when the list is built, not when they appear
                // on screen.
                trackAdCells(subModule.cells);
            }
        }

        return moduleList;
    }

    private static void trackAdCells(ArrayList<MYHomeSubModuleCell> cells) {
        if (cells != null && !cells.isEmpty()) {
            for (MYHomeSubModuleCell cell : cells) {
                if (cell.isAd()) {
                    AdTrackUtils.trackAd(cell.ad_code_display);
                    EventTracker.onEventAdStatDisplay("home_template", cell.ad_code_display);
                }
            }
        }
    }

    @Override
    public final void onEnter() {
        if (this.recyclerView != null) {

            // findFirstVisibleItemPositions gives one position per span; only the first column's
            // position is used.
            int first = layoutManager.findFirstVisibleItemPositions(null)[0];

            // Index of the first section or recommendation card; it stays 0 when there is none, so
            // the check below falls through to scrolling to the top.
            int headerAndSectionOffset = 0;
            for (int index = 0; adapter != null && index < adapter.getItemCount(); index++) {
                MYData data = adapter.getItem(index);
                if (data instanceof MYHomeOutletSection || data instanceof HomeRecommendCardInfo) {
                    headerAndSectionOffset = index;
                    break;
                }
            }

            // Works as a toggle: above the feed with no feed item in view, it jumps to the feed's
            // start; otherwise it goes to the top. With the section at 10 and items 3–8 visible it
            // scrolls to 10; with item 12 first visible it scrolls to 0.
            if (first < headerAndSectionOffset && !isShowingSection()) {
                layoutManager.scrollToPositionWithOffset(headerAndSectionOffset, 0);
            } else {
                recyclerView.getRefreshableView().scrollToPosition(0);
            }

            // The once-per-day recommendation view is shown only once the loading view is gone.
            if (HomeActivity.homeRecommendView != null && loadingView.getLoadingView().getVisibility() == View.GONE){
                HomeActivity.homeRecommendView.showOncePerDay();
            }
        }
    }

    /**
     * Checks the item at the last visible position of the first column only.
     */
    final boolean isShowingSection() {
        int last = layoutManager.findLastVisibleItemPositions(null)[0];
        MYData data = adapter.getItem(last);
        return data instanceof MYHomeOutletSection || data instanceof HomeRecommendCardInfo;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The scroll-to-top click and the recommend-view click both go through onEnter; the
            // recommend view is also hidden by an animation.
            case R.id.scroll_to_top:
                onEnter();
                break;
            case R.id.home_recommend_view:
                onEnter();
                recommendView.animateVisibility(false);
                break;
            case R.id.home_float_ad_close:
                floatAdView.setVisibility(View.GONE);
                break;
            case R.id.home_float_ad_image:
                // Clicks that come before any floating ad has loaded do nothing.
                if (floatAd != null) {
                    EventTracker.onEventHomeFloatAdClick(floatAd.url);
                    ActivityNavigator.openUrlOrScheme(getActivity(), floatAd.url);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        callback = null;
        // Matches the register call made in lazyLoad.
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.refreshCountDown();
        }
        super.onDestroy();
    }

    public void onEventErrorRefresh() {
        refresh();
    }

    /**
     * Reloads only the recommendation feed from page 1, so handleRecommendList replaces
     * recommendData instead of appending to it.
     */
    public void onEventUserTypeChanged() {
        page = 1;
        noMoreData = false;
        loadRecommend();
    }

    @Override
    public void onLoadMore() {
        if (noMoreData) return;
        loadRecommend();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (topBannerView != null) {
            topBannerView.onPause();
        }
        // The pause time and user id are checked in onResume.
        pauseTime = System.currentTimeMillis();
        userKey = UserSessionApi.getCurrentUserId();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The callback hears about the pull before this fragment's own sections reload.
        if (callback != null) {
            callback.refresh();
        }
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (topBannerView != null) {
            topBannerView.onResume();
        }
        // If the current user differs from the one at pause, only the new-user banner is reloaded.
        if (!TextUtils.equals(userKey, UserSessionApi.getCurrentUserId())) {
            loadNewUserBanner();
        }
        // 10 * 60 * 1000 = 600,000 ms, so a pause of ten minutes or more puts the list into its
        // refreshing state.
        if (pauseTime != null && System.currentTimeMillis() - pauseTime >= 10 * 60 * 1000) {
            recyclerView.setRefreshing();
        }
    }
}
