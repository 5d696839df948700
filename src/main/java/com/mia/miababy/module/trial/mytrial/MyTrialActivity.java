/*
 * Hosts the "my trials" screen. It loads the tab titles from a string array, locks the pager and
 * binds a TrialPagerAdapter, so the TabLayout shows one MyTrialListFragment per title.
 */
package com.mia.miababy.module.trial.mytrial;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.HackyViewPager;

/**
 * 我的申请
 */
public class MyTrialActivity extends BaseActivity {

    private TabLayout tabLayout;
    private HackyViewPager viewPager;
    /**
     * TrialPagerAdapter reads this for the page count and the titles, so it must be filled before
     * the adapter is set.
     */
    String[] tabTitles;

    /**
     * Order matters: TrialPagerAdapter picks the type by tab position, so the string array of tab
     * titles must list the tabs in this same order.
     */
    public enum MyTrialType {
        ALL,//全部
        Awaiting_review,// 待审核0
        Apply_for_approval,// 申请通过1
        Application_failed // 申请失败2
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.trial_mytrial);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trial_my_trial_list);
        initTitleBar();
        // Must come before setAdapter below, because the adapter reads tabTitles.
        tabTitles = getResources().getStringArray(R.array.trial_tab_title);
        viewPager = (HackyViewPager) findViewById(R.id.hackyViewPager);// this is ViewPager
        viewPager.setLocked(true);
        viewPager.setAdapter(new TrialPagerAdapter(this, viewPager, getSupportFragmentManager()));
        tabLayout = (TabLayout) findViewById(R.id.trial_my_tab);
        tabLayout.setupWithViewPager(viewPager);
    }
}
