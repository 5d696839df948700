/*
 * Shows coupon share records in two tabs, each a CouponShareRecordsFragment created for status 1
 * or 2. On creation it requests the share rule through ShareRuleCallback, and showRuleButton turns
 * the header's right button into a rule link. SwitchFlag events on the default EventBus either
 * hide that button or repeat the rule request, and the activity stays registered until onDestroy.
 */
package com.mia.miababy.module.personal.coupon;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.FragmentTitlePagerAdapter;
import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetTab;
import com.mia.miababy.utils.SwitchFlag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class CouponShareRecordsActivity extends BaseActivity{
    private MYGroupWidgetTab tabWidget;
    private ViewPager viewPager;
    private String[] titles;
    CommonHeader header;
    String shareRecordTitle;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_coupon_share_records);
        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.viewPager = (ViewPager) this.findViewById(R.id.mViewPage);
        // ViewPager raises a limit of 0 to 1, so the second tab's fragment is also created.
        this.viewPager.setOffscreenPageLimit(0);
        this.tabWidget = (MYGroupWidgetTab) this.findViewById(R.id.switch_header);

        this.titles = new String[]{getString(R.string.mymia_coupon_share_records_left_tab),
                getString(R.string.mymia_coupon_share_records_right_rab)};

        // Status 1 backs the left tab and status 2 the right tab, so this order must match titles.
        this.fragments.add(CouponShareRecordsFragment.newInstance(1));
        this.fragments.add(CouponShareRecordsFragment.newInstance(2));

        this.viewPager.setAdapter(new FragmentTitlePagerAdapter(this.viewPager,
                this.getSupportFragmentManager(),
                this.fragments,
                this.titles));
        this.setViewPagerForSwipeBack(this.viewPager);
        this.tabWidget.setup(this.titles, this.viewPager);
        this.tabWidget.setCurrentTab(0);
        this.initTitleBar();

        // Only the share rule is requested here; each fragment loads its own records.
        loadRecords();
        EventBus.getDefault().register(this);
    }


    private void loadRecords() {
        CouponApi.getCouponShareRule(new ShareRuleCallback(this));
    }

    void showRuleButton() {
        // Makes the button visible and sets its text, since the network handler below may have
        // hidden it.
        this.header.getRightButton().setVisibility(View.VISIBLE);
        this.header.getRightButton().setText(R.string.mymia_coupon_share_records_rule);
        this.header.getRightButton().setOnClickListener(new ShareRuleClickListener(this));
    }


    @Override
    public void initTitleBar() {
        this.header.getTitleTextView().setText(R.string.mymia_coupon_share_records_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration done at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void recordNetworkStatus(SwitchFlag flag) {
        if (flag != null) {
            // A selected flag hides the rule button, and an unselected one requests the rule
            // again.
            if (flag.selected) {
                header.getRightButton().setVisibility(View.GONE);
            } else {
                this.loadRecords();
            }
        }
    }
}
