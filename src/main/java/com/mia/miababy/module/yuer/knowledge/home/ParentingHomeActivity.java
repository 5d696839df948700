/*
 * Hosts the parenting knowledge home: a back button, a search entry, and a two-tab pager with a
 * tab strip. When the screen is opened from a URI whose host is parenting_knowledge, its tab query
 * parameter picks the starting page. Clicks on the back button and on the search entry both arrive
 * at onClick, which tells them apart by view id.
 */
package com.mia.miababy.module.yuer.knowledge.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.search.SearchEntryView;
import com.mia.miababy.module.sns.search.MYGroupSearchActivity;
import com.mia.miababy.utils.ActivityNavigator;

public class ParentingHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Titles for the two tabs: today's knowledge, then all knowledge.
     */
    static final String[] tabTitles = {"今日知识", "全部知识"};

    private String tabParam;

    private ImageView backButton;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private SearchEntryView searchView;
    private PageLoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuer_knowledge_home);

        Uri uri = getIntent().getData();
        if(uri != null) {
            String host = uri.getHost();
            // Only this host is read; any other URI, or no URI, leaves tabParam null, and the
            // first tab is shown.
            if(host.equals("parenting_knowledge")) {
                this.tabParam = this.getIntent().getData().getQueryParameter("tab");
            }
        }

        this.backButton = (ImageView) this.findViewById(R.id.backButton);
        this.backButton.setOnClickListener(this);

        this.searchView = (SearchEntryView) this.findViewById(R.id.searchView);
        this.searchView.setDefaultText("搜育儿知识");
        this.searchView.setOnClickListener(this);

        this.tabStrip = (PagerSlidingTabStrip) this.findViewById(R.id.tab);
        this.loadingView = (PageLoadingView) this.findViewById(R.id.pageLoading);

        this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        this.viewPager.setAdapter(new KnowledgeTabPagerAdapter(this, this.viewPager, this.getSupportFragmentManager()));
        this.tabStrip.setViewPager(viewPager);
        this.setViewPagerForSwipeBack(viewPager);
        // Index 1 only for the exact value "all"; null, any other value or a different letter case
        // gives index 0.
        this.viewPager.setCurrentItem(("all".equals(this.tabParam) ? 1:0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                this.finish();
                break;
            case R.id.searchView:
                // Opens search with the parenting tab constant taken from the group search screen.
                ActivityNavigator.startSearchActivity(this, MYGroupSearchActivity.PARENTING_TAB);
                break;
            default:
                break;
        }

    }
}
