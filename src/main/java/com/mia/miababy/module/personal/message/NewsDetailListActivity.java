/*
 * Shows the messages of one news category as a tabbed pager. onCreate wires the header, tab strip
 * and pager inside a loading view, reads the category and its title from the launching URI, and
 * requests the category's first page. The pager adapter and the page-change listener are built
 * around this activity, and tabList holds the category tabs from which getCurrentTabIndex picks
 * the selected one. A refresh from the loading view repeats the same first-page request.
 */
package com.mia.miababy.module.personal.message;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.dto.NewsCategoryListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYNewsCategoryTab;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class NewsDetailListActivity extends BaseActivity {

    /**
     * Package-visible, like the views and tab data below, so other classes in this package that
     * are handed this activity can read it; loadNews sends it with each request.
     */
    String category;
    private String category_title;

    private CommonHeader ui_header;
    FrameLayout tab_layout_area;
    PagerSlidingTabStrip tab_strip;
    PageLoadingView page_view;
    ViewPager view_pager;

    NewsDetailPagerAdapter detail_pager_adapter;
    NewsCategoryListDto categoryListDto;
    ArrayList<MYNewsCategoryTab> tabList = new ArrayList<MYNewsCategoryTab>();
    NewsDetailListFragment newsListFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.news_detail_list);
        this.ui_header = (CommonHeader) findViewById(R.id.commonHeader);
        this.tab_layout_area = (FrameLayout) findViewById(R.id.tab_layout_area);
        this.tab_strip = (PagerSlidingTabStrip) findViewById(R.id.tab_layout);
        this.page_view = (PageLoadingView) findViewById(R.id.page_view);
        this.page_view.subscribeRefreshEvent(this);
        this.page_view.setEmptyText("\u6682\u65f6\u6ca1\u6709\u6d88\u606f");
        this.view_pager = (ViewPager) findViewById(R.id.viewPager);
        this.detail_pager_adapter = new NewsDetailPagerAdapter(NewsDetailListActivity.this, this.view_pager, getSupportFragmentManager());
        this.view_pager.setAdapter(this.detail_pager_adapter);
        this.setViewPagerForSwipeBack(view_pager);
        // The pager becomes the loading view's content and the loading state is shown before any
        // request starts, so nothing blank is visible while the first page loads.
        this.page_view.setContentView(this.view_pager);
        this.page_view.showLoading();

        Uri url = getIntent().getData();
        // Without a data URI both category and title stay null; the header then shows empty text
        // and the request goes out with a null category.
        if(url!=null){
            this.category = url.getQueryParameter("category");
            this.category_title = url.getQueryParameter("category_title");
        }

        this.ui_header.getTitleTextView().setText(this.category_title);
        this.ui_header.getRightButton().setText(R.string.clean);
        this.ui_header.getRightButton().setOnClickListener(new ClearListClickListener(this));
        view_pager.addOnPageChangeListener(new NewsPageChangeListener(this));
        this.loadNews();

    }

    public void onEventErrorRefresh() {
        this.loadNews();
    }

    private void loadNews(){
        // Always asks from offset "0", the first page; the fragments ask for later pages with
        // their own offsets.
        NewsApi.getCategoryList(this.category, "0", new CategoryListCallback(this));
    }

    // Index of the tab flagged as current; 0 when there is at most one tab or none is flagged
    static int getCurrentTabIndex(NewsDetailListActivity activity) {
        if (activity.tabList.size() > 1) {
            for (int i = 0; i < activity.tabList.size(); i++) {
                if (activity.tabList.get(i).is_current == 1) {
                    return i;
                }
            }
        }
        return 0;
    }

}
