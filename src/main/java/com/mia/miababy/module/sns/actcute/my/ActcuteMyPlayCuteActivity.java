/*
 * Hosts two tabs, the play fragment and the red fragment, in a ViewPager linked to a
 * PagerSlidingTabStrip. onCreate reads an optional numeric "tab" query parameter from the launch
 * URI. It builds both fragments before the pager adapter, which hands them out by position, and
 * then opens the chosen tab.
 */
package com.mia.miababy.module.sns.actcute.my;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;

/**
 * 我的卖萌
 */
@SwipeBackDisabled
public class ActcuteMyPlayCuteActivity extends BaseActivity {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ActcuteMyPlayPagerAdapter pagerAdapter;
    /**
     * Created in onCreate and returned by the pager adapter for position 0; position 1 and any
     * other position get redFragment.
     */
    ActcuteMyPlayFragment playFragment;
    ActcuteMyRedFragment redFragment;
    /**
     * Tab titles indexed by pager position; their order must match the pager adapter's getItem.
     */
    String[] tabTitles = {"我的卖萌", "我的红包"};
    /**
     * Tab index to open; it stays 0 when the URI has no usable tab value.
     */
    private int selectedTab = 0;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.sns_actcute_my_play_cute);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.actcute_my_play_cute_activity);
        if(this.getIntent().getData() != null) {
            String tab = this.getIntent().getData().getQueryParameter("tab");
            // An empty or non-digit value keeps tab 0; isDigitsOnly rejects a minus sign, so a
            // parsed value is never negative.
            if(!TextUtils.isEmpty(tab) && TextUtils.isDigitsOnly(tab)) {
                this.selectedTab = Integer.parseInt(tab);
            }
        }
        this.initTitleBar();
        this.playFragment = new ActcuteMyPlayFragment();
        this.redFragment = new ActcuteMyRedFragment();

        tabStrip = (PagerSlidingTabStrip)findViewById(R.id.actcute_my_play_cute_tab);
        viewPager=(ViewPager)findViewById(R.id.actcute_my_play_cute_viewpager);

        tabStrip.setTextSize(DensityUtil.sp2px(17.0f));
        pagerAdapter = new ActcuteMyPlayPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // Only indexes 0 and 1 exist; a larger value leaves the pager on its first page.
        if(selectedTab < 2) {
            viewPager.setCurrentItem(selectedTab);
        }
    }
}
