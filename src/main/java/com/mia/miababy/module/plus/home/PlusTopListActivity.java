/*
 * Screen that shows a Plus top list as tabbed pages under a collapsing header. onCreate reads the
 * list id and title from the intent's URI query, or from string extras when there is no URI, wires
 * the ViewPager to a TopListPagerAdapter and the tab bar, and then requests the tab list from
 * /plus/rankTabList. The callback and the tab and offset listeners are all constructed with this
 * activity, and several fields are left package-private. setupTabViews dresses the tabs once
 * tabInfos is filled, updateTitleBar fades the header by the app bar offset, and an error refresh
 * repeats the tab request.
 */
package com.mia.miababy.module.plus.home;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.PlusTopListTabListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.PlusTopListTabList;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class PlusTopListActivity extends BaseActivity {

    private AppBarLayout appBarLayout;
    SimpleDraweeView backgroundImage;
    TabLayout tabLayout;
    private ViewPager viewPager;
    PageLoadingView pageLoadingView;

    TopListPagerAdapter pagerAdapter;
    /**
     * Tab entries for the pager; setupTabViews reads titles from it and shows the tab bar only
     * when it holds more than one entry.
     */
    ArrayList<PlusTopListTabList.PlusTopListTabInfo> tabInfos;
    private String id;
    private String title;
    private View contentView;

    /**
     * With a null or empty id no request is sent, so nothing here moves the page out of its
     * loading state.
     */
    private void loadTabList() {
        String id = this.id;
        PlusTopListTabCallback callback = new PlusTopListTabCallback(this);
        if (!TextUtils.isEmpty(id)) {
            PlusApi.requestWithHost("/plus/rankTabList", PlusTopListTabListDTO.class, callback, new ApiParam("id", id));
        }
    }

    /**
     * alpha is the header background opacity from 0 to 255; negative values are raised to 0, and
     * only exactly 255 switches to the opaque style with the title text, the normal back button
     * and the bottom line. For example 254 still shows the alternate back icon and no title.
     */
    final void updateTitleBar(int alpha) {
        int padding = DensityUtil.dp2px(10.0F);
        // The left container padding is reset to 10dp on every call.
        mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);

        alpha = alpha <= 0 ? 0 : alpha;
        DensityUtil.setBackgroundAlpha(mHeader, alpha, R.color.Color_fafafa);
        // Invalidated after the background change so the header redraws with the new opacity.
        mHeader.invalidate();

        if (alpha == 255) {
            mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_title_bar_product_detail_back_normal);
            mHeader.getTitleTextView().setText(this.title);
            mHeader.setBottomLineVisible(true);
        } else {
            mHeader.getLeftButton().setBackgroundResource(R.drawable.toplist_back_icon);
            mHeader.getTitleTextView().setText("");
            mHeader.setBottomLineVisible(false);
        }
    }

    /**
     * Bold for a selected tab and normal otherwise; a null tab or a tab without a custom view is
     * left alone.
     */
    static void updateTabTypeface(TabLayout.Tab tab, boolean selected) {
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                ((TextView) customView.findViewById(R.id.tab_name)).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    // replaces each tab with the custom tab view; the tab bar is only shown for more than one tab
    static void setupTabViews(PlusTopListActivity activity) {
        activity.tabLayout.setVisibility(activity.tabInfos != null && activity.tabInfos.size() > 1 ? View.VISIBLE : View.GONE);
        if (activity.tabInfos != null && !activity.tabInfos.isEmpty()) {
            for (int i = 0; i < activity.tabInfos.size(); i++) {
                // The tabs already exist from setupWithViewPager, one per page, so getTabAt relies
                // on the pager having at least as many pages as tabInfos has entries.
                TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
                View tabView = View.inflate(activity, R.layout.plus_top_list_tab_item_view, null);
                TextView nameView = (TextView) tabView.findViewById(R.id.tab_name);
                View gapLine = tabView.findViewById(R.id.tab_gap_line);
                nameView.setText(activity.tabInfos.get(i).title);
                // The divider is hidden only after the last tab; with 3 tabs, tabs 0 and 1 show it
                // and tab 2 does not.
                gapLine.setVisibility(i == activity.tabInfos.size() - 1 ? View.GONE : View.VISIBLE);
                nameView.setTypeface(nameView.isTextSelectable() ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                tab.setCustomView(tabView);
            }
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Starts at alpha 0: transparent background, the alternate back icon and no title text.
        this.updateTitleBar(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_top_list);

        // An intent carrying data takes id and title from its query parameters; otherwise the
        // string extras with the same names are used.
        Uri uri = this.getIntent().getData();
        if(uri != null) {
            this.id = uri.getQueryParameter("id");
            this.title = uri.getQueryParameter("title");
        } else {
            this.id = this.getIntent().getStringExtra("id");
            this.title = this.getIntent().getStringExtra("title");
        }

        this.appBarLayout = (AppBarLayout) this.findViewById(R.id.app_bar_layout);
        this.backgroundImage = (SimpleDraweeView) this.findViewById(R.id.topBackgroundImage);
        this.tabLayout = (TabLayout) this.findViewById(R.id.plus_top_list_tab);
        this.viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        this.contentView = this.findViewById(R.id.content_view);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        // The loading view wraps contentView and shows its loading state until the tab request's
        // callback changes it; this activity is registered for its refresh events.
        this.pageLoadingView.setContentView(this.contentView);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();

        pagerAdapter = new TopListPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page and keeps tab and page selection in
        // step; custom tab views are put on those tabs later.
        tabLayout.setupWithViewPager(viewPager);

        // The pager is handed to BaseActivity for its swipe-back handling.
        this.setViewPagerForSwipeBack(this.viewPager);
        this.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        this.initTitleBar();
        this.appBarLayout.addOnOffsetChangedListener(new OffsetChangedListener(this));
        // The request runs last, once every view, adapter and listener above is in place.
        this.loadTabList();
    }

    /**
     * Repeats the tab request with the same id.
     */
    public void onEventErrorRefresh() {
        this.loadTabList();
    }
}
