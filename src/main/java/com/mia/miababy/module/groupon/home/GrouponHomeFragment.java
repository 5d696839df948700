/*
 * Shows a group-buy home tab as a pull-to-refresh list whose header rows come from a banner
 * request and whose later rows come from a paged recommendation list. lazyLoad and error-retry go
 * through requestBanner, and the static helpers are driven by the listener and callback objects,
 * which get this fragment passed in. Those objects and the helpers share dataList, pageNo,
 * noMoreData and a single in-flight flag. showNotice and hideNotice drive a fading notice placed
 * just below the tip view, with its timing handled by handler and the two alpha animations.
 */
package com.mia.miababy.module.groupon.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.preferences.GrouponPrefs;
import com.mia.miababy.dto.GrouponHomeBannerDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponNoticeDisplayTime;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.MYBannerView;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * initViews must run before initData and lazyLoad, because those dereference the views, adapter
 * and animations created there.
 */
public class GrouponHomeFragment extends BaseFragment {

    PageLoadingView loadingView;
    PullToRefreshListView listView;
    GrouponHomeAdapter adapter;

    View tipView;
    TextView scrollToTopView;
    TextView noticeView;
    AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;

    private LayoutInflater inflater;

    /**
     * banner数据
     */
    GrouponHomeBannerDTO bannerData;
    /**
     * The only in-flight guard in the fragment, shared by the banner request and the list request,
     * so only one of them can be pending at a time.
     */
    boolean bannerRequesting;

    /**
     * Backing list for the adapter: header items built by buildHeaderItems first, then whatever
     * the list callback appends.
     */
    ArrayList<MYData> dataList = new ArrayList<MYData>();

    /**
     * Page counter for the recommendation list, 1-based.
     */
    int pageNo = 1;

    String tabId;
    /**
     * Set to true by showNotice.
     */
    boolean noticeDisplayed;
    boolean noMoreData;

    /**
     * Bound to the looper of the thread that constructs the fragment; used to post the delayed
     * notice hide.
     */
    Handler handler = new Handler();

    /**
     * The tab id goes into the arguments Bundle rather than a field, so initViews can read it back
     * from getArguments() after the fragment is recreated.
     */
    public static GrouponHomeFragment newInstance(String tabId) {
        GrouponHomeFragment fragment = new GrouponHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabId", tabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.groupon_home_fragment;
    }

    @Override
    public final void initViews(View view) {
        // The inflater is kept because tipView is inflated from it below with no parent.
        this.inflater = LayoutInflater.from(this.getActivity());
        this.tabId = this.getArguments().getString("tabId");
        this.loadingView = (PageLoadingView)view.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView)view.findViewById(R.id.list);
        this.adapter = new GrouponHomeAdapter(this);
        this.listView.setAdapter(adapter);
        ((PullToRefreshHeader)this.listView.getHeaderView()).setHeaderSlogan(R.string.groupon_home_pull_to_refresh_text);

        // The loading view wraps the content container and starts in loading state until a
        // callback switches it.
        this.loadingView.setContentView(view.findViewById(R.id.content));
        this.loadingView.showLoading();
        this.noticeView = (TextView)view.findViewById(R.id.notice);
        this.scrollToTopView = (TextView)view.findViewById(R.id.scroll_to_top);
        this.tipView = this.inflater.inflate(R.layout.groupon_home_tip_view, null, false);

        this.showAnimation = new AlphaAnimation(0f,1f);
        this.showAnimation.setDuration(300);
        this.hideAnimation = new AlphaAnimation(1f,0f);
        this.hideAnimation.setDuration(300);
        // The hide listener receives the fragment so it can act on the notice view after the
        // fade-out ends.
        this.hideAnimation.setAnimationListener(new GrouponHomeNoticeHideListener(this));
    }

    @Override
    public final void initData() {
        this.scrollToTopView.setOnClickListener(new ScrollToTopClickListener(this));

        // Registers this fragment so the loading view's retry reaches onEventErrorRefresh.
        this.loadingView.subscribeRefreshEvent(this);

        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(new GrouponHomeRefreshListener(this));
        this.listView.setOnLoadMoreListener(new GrouponHomeLoadMoreListener(this));
        this.listView.setOnScrollListener(new GrouponHomeScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.requestBanner();
    }

    /**
     * A call made while a banner or list request is still pending is silently dropped; the flag is
     * expected to be cleared by the callback.
     */
    final void requestBanner() {
        if(!this.bannerRequesting) {
            this.bannerRequesting = true;
            GrouponApi.requestWithHost("/groupon/banner/", GrouponHomeBannerDTO.class, new GrouponHomeBannerCallback(this));
        }
    }

    /**
     * Reuses bannerRequesting as its guard, so a list request is skipped while the banner request
     * is outstanding, and the reverse. The page number is handed to the callback so it can tell a
     * first page from a later one.
     */
    static void requestGrouponList(GrouponHomeFragment fragment, int page) {
        if(!fragment.bannerRequesting) {
            fragment.bannerRequesting = true;
            GrouponApi.getRecommendItemList("7", page, new GrouponHomeListCallback(fragment, page));
        }
    }

    /**
     * Order matters: the margin is computed from on-screen positions before the view is shown, the
     * display time is saved to GrouponPrefs, any running fade is cleared, then the fade-in starts
     * and a hide is scheduled 2000 ms later on handler.
     */
    static void showNotice(GrouponHomeFragment fragment, String text, GrouponNoticeDisplayTime displayTime) {
        int[] loadingLocation = new int[2];
        fragment.loadingView.getLocationOnScreen(loadingLocation);
        int[] tipLocation = new int[2];
        fragment.tipView.getLocationOnScreen(tipLocation);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)fragment.noticeView.getLayoutParams();
        // place the notice right below the tip view
        layoutParams.topMargin = tipLocation[1] + fragment.tipView.getMeasuredHeight() - loadingLocation[1];
        fragment.noticeView.setLayoutParams(layoutParams);
        fragment.noticeDisplayed = true;
        GrouponPrefs.saveGrouponNotice(displayTime);
        fragment.noticeView.clearAnimation();
        fragment.noticeView.setText(text);
        fragment.noticeView.setVisibility(View.VISIBLE);
        fragment.noticeView.startAnimation(fragment.showAnimation);
        fragment.handler.postDelayed(new GrouponHomeNoticeHideRunnable(fragment), 2000L);
    }

    /**
     * Null or empty input leaves the banner view unchanged. Otherwise each entry becomes a
     * picture-URL/link pair, and the aspect ratio is taken only from the first entry's picture
     * size.
     */
    static void setBannerData(ArrayList<MYBannerInfo> bannerList, MYBannerView bannerView) {
        if(bannerList != null && !bannerList.isEmpty()) {
            List<MYBannerData> bannerDataList = new ArrayList<MYBannerData>();
            for (MYBannerInfo info : bannerList) {
                bannerDataList.add(new MYBannerData(info.pic.getUrl(), info.url));
            }
            bannerView.setBannerRatio(bannerList.get(0).pic.getWidth(), bannerList.get(0).pic.getHeight());
            bannerView.resetBannerData(bannerDataList);
        }
    }

    /**
     * Clears every row, including any list items already loaded, then re-adds header items. If
     * bannerData or its content is null, the list stays empty and the adapter is not notified.
     */
    static void buildHeaderItems(GrouponHomeFragment fragment) {
        fragment.dataList.clear();
        if(fragment.bannerData != null && fragment.bannerData.content != null) {
            if(fragment.bannerData.content.groupon_banner_list != null && !fragment.bannerData.content.groupon_banner_list.isEmpty()) {
                fragment.dataList.add(new GrouponHomeItem(fragment, 3));
            }
            if(fragment.bannerData.content.groupon_operate_list != null && !fragment.bannerData.content.groupon_operate_list.isEmpty()) {
                // An operate list of 1 to 10 entries gets item type 4, and 11 or more gets type 5.
                if(fragment.bannerData.content.groupon_operate_list.size() <= 10) {
                    fragment.dataList.add(new GrouponHomeItem(fragment, 4));
                } else {
                    fragment.dataList.add(new GrouponHomeItem(fragment, 5));
                }
            }
            // Type 6 is added whenever content exists, even when both lists are empty.
            fragment.dataList.add(new GrouponHomeItem(fragment, 6));
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true when no row is a GrouponCardInfo, for example right after buildHeaderItems when
     * only header items are present.
     */
    static boolean hasNoGrouponCard(GrouponHomeFragment fragment) {
        for (MYData data : fragment.dataList) {
            if(data instanceof GrouponCardInfo) {
                return false;
            }
        }
        return true;
    }

    /**
     * Cancels a fade-in that may still be running so the fade-out starts from the current frame.
     */
    static void hideNotice(GrouponHomeFragment fragment) {
        fragment.noticeView.clearAnimation();
        fragment.noticeView.startAnimation(fragment.hideAnimation);
    }

    /**
     * Retry from the loading view restarts the whole chain from the banner request.
     */
    public void onEventErrorRefresh() {
        this.requestBanner();
    }
}
