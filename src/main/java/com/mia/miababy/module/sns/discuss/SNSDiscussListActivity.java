/*
 * Shows the discussion list screen: a tab strip bound to a view pager fed by
 * DiscussListPagerAdapter, with a loading view over the content. onCreate wires the views and
 * click handlers, shows the loading state, then requests the topic categories.
 * SNSDiscussCategoryCallback is handed the response, and the error view's retry repeats the same
 * request.
 */
package com.mia.miababy.module.sns.discuss;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.DiscussCategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupNavigationTab;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

import java.util.ArrayList;

@SwipeBackDisabled
@PageTrack
public class SNSDiscussListActivity extends BaseActivity {

	FrameLayout tabLayoutArea;
	PagerSlidingTabStrip tabLayout;
	PageLoadingView pageView;

    private ViewPager viewPager;
    private ImageView backButton;
	private TextView searchHeadText;

    /**
     * Starts empty. It is package-visible, like pagerAdapter and the tab views, so classes of this
     * package holding the activity can reach it.
     */
    ArrayList<MYGroupNavigationTab> navigationTabs = new ArrayList<MYGroupNavigationTab>();
    DiscussListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.sns_discuss_list);

        backButton = (ImageView) this.findViewById(R.id.header_back_btn);
		searchHeadText = (TextView) findViewById(R.id.search_head_text);
        tabLayoutArea = (FrameLayout)findViewById(R.id.tab_layout_area);
		tabLayout = (PagerSlidingTabStrip)findViewById(R.id.tab_layout);
		pageView = (PageLoadingView) findViewById(R.id.page_view);
		viewPager = (ViewPager) findViewById(R.id.view_pager);

		// The adapter must be on the pager before tabLayout.setViewPager, because the tab strip
		// reads the pager's adapter when it is bound.
		pagerAdapter = new DiscussListPagerAdapter(this, viewPager, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

		tabLayout.setViewPager(viewPager);
		// Gives list_content to the loading view, which swaps it with its loading and error
		// states. The screen then starts in the loading state.
		pageView.setContentView(findViewById(R.id.list_content));
		pageView.showLoading();

        this.findViewById(R.id.discuss_publish).setOnClickListener(new PublishClickListener(this));
		// Retry after a failed load sends the same category request again.
		pageView.setOnErrorRefreshClickListener(() -> loadCategories());
        backButton.setOnClickListener(new FinishClickListener(this));

		searchHeadText.setOnClickListener(new SearchClickListener(this));

        this.setViewPagerForSwipeBack(viewPager);

		loadCategories();
    }

	/**
	 * Sends /topic/topic_category with no extra parameters and parses the response into
	 * DiscussCategoryDto. It is called once from onCreate and again on each error retry.
	 */
	private void loadCategories() {
		GroupApi.requestGroup("/topic/topic_category", DiscussCategoryDto.class, new SNSDiscussCategoryCallback(this), new ApiParam[0]);
	}
}
