/*
 * Shows the second favorites segment: a locked ViewPager whose pages come from
 * CollectSnsPagerAdapter, with a TabLayout built from the same adapter. The page count and titles
 * come from the personal_favorite_sns_tab_title array, held in tabTitles for the adapter to read.
 * The optional "group" extra in the activity intent picks the starting tab.
 */
package com.mia.miababy.module.personal.favorite;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.favorite.CollectActivity.CollectType;
import com.mia.miababy.uiwidget.HackyViewPager;

@PageTrack
public class CollectSnsFragment extends BaseFragment {

    private HackyViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Must be filled before setAdapter, because the adapter reads its length for getCount.
     */
    String[] tabTitles;
    private CollectType group;

    @Override
    public final int getLayoutId() {
        return R.layout.collect_sns_fragment;
    }

    @Override
    public final void initViews(View view) {
        this.group = (CollectType) getActivity().getIntent().getSerializableExtra("group");
        this.tabTitles = this.getResources().getStringArray(R.array.personal_favorite_sns_tab_title);
        this.viewPager = (HackyViewPager) view.findViewById(R.id.hackyViewPager);
        this.viewPager.setLocked(true);
        this.viewPager.setAdapter(new CollectSnsPagerAdapter(this, this.viewPager, this.getChildFragmentManager()));
        this.tabLayout = (TabLayout) view.findViewById(R.id.favorite_tab);
        // Creates one tab per adapter page, titled by getPageTitle, and keeps tab and page
        // selection in step.
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Starting tab is ordinal - 3: KNOWLEDGE (4) gives 1, TOPIC (5) gives 2. Earlier types
        // give a negative index, which ViewPager clamps to 0 and getTabAt returns as null.
        if (this.group != null) {
            this.viewPager.setCurrentItem(this.group.ordinal() - 3);
            TabLayout.Tab tab = this.tabLayout.getTabAt(this.group.ordinal() - 3);
            if (tab != null)  tab.select();
        }
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void lazyLoad() {
    }

    /**
     * Null until initViews has run. SnsTabSwipeTask reads it after a tab swap.
     */
    public final ViewPager getViewPager(){
        return this.viewPager;
    }
}
