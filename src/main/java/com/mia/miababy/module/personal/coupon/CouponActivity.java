/*
 * Hosts the coupon screen: a ViewPager with three tabs for unused, used and expired coupons,
 * switched by MYGroupWidgetTab. After setting up the layout it requests the coupon share rule
 * through CouponShareRuleCallback. updateRightButton configures the header's right button
 * according to the user's member type. The activity listens on the default EventBus for ToggleFlag
 * events, which hide that button or request the rule again, and it unregisters in onDestroy.
 */
package com.mia.miababy.module.personal.coupon;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.FragmentTitlePagerAdapter;
import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetTab;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.ToggleFlag;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

@PageTrack
public class CouponActivity extends BaseActivity{
    private MYGroupWidgetTab tabWidget;
    private ViewPager viewPager;
    private String[] titles;
    CommonHeader header;
    String couponTitle;
    CouponPopupWindow shareHandler;
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_coupon);
        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.viewPager = (ViewPager) this.findViewById(R.id.mViewPage);
        // ViewPager raises any limit below 1 to its default of 1, so the neighbouring tabs are
        // still created.
        this.viewPager.setOffscreenPageLimit(0);
        this.tabWidget = (MYGroupWidgetTab) this.findViewById(R.id.switch_header);
        this.shareHandler = new CouponPopupWindow(this);

        // Titles and fragments are matched by index, so both must keep the same order: unused,
        // used, expired.
        this.titles = new String[]{getString(R.string.nouseof_coupon),
                getString(R.string.hasduseof_coupon),
                getString(R.string.hasexp_coupon)};
        this.fragments.add(NonUseCouponFragment.newInstance());
        this.fragments.add(AlreadyUseCouponFragment.newInstance());
        this.fragments.add(HasExpiredCouponFragment.newInstance());

        this.viewPager.setAdapter(new FragmentTitlePagerAdapter(this.viewPager,
                this.getSupportFragmentManager(),
                this.fragments,
                this.titles));
        this.setViewPagerForSwipeBack(this.viewPager);
        this.tabWidget.setup(this.titles, this.viewPager);
        this.tabWidget.setCurrentTab(0);
        this.initTitleBar();
        loadCouponConfig();
        // Registration comes last, after header exists, because the subscriber method uses it.
        EventBus.getDefault().register(this);
    }

    private void loadCouponConfig() {
        CouponApi.getCouponShareRule(new CouponShareRuleCallback(this));
    }

    public final void updateRightButton() {
        header.getRightButton().setVisibility(View.VISIBLE);
        // Plus members get an icon button that opens the rule through CouponRuleClickListener.
        // Everyone else gets a text button handled by CouponUrlClickListener.
        boolean isPlusUser = UserSessionApi.isPlusMember();
        if (isPlusUser){
            // dip2px converts 19dp to pixels for the current screen density, and the result
            // becomes the right padding of the header's button container.
            int rightPadding = DensityUtil.dip2px(19.0F);
            header.getRightContainer().setPadding(0,0,rightPadding,0);
            header.getRightButton().setBackgroundResource(R.drawable.coupon_list_more_icon);
            header.getRightButton().setOnClickListener(new CouponRuleClickListener(this));
        }else{
            header.getRightButton().setText(R.string.coupon_instructions);
            header.getRightButton().setOnClickListener(new CouponUrlClickListener(this));
        }
    }

    @Override
    public void initTitleBar() {
        this.header.getTitleTextView().setText(R.string.coupon);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void networkSatus(ToggleFlag flag) {
        // A null event is ignored. A selected flag hides the right button, and an unselected one
        // requests the share rule again.
        if (flag != null) {
            if (flag.selected) {
                header.getRightButton().setVisibility(View.GONE);
            } else {
                this.loadCouponConfig();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any login target held by EventBusProxy, then unregisters so no further events
        // reach the destroyed activity.
        EventBusProxy.clearLoginTarget();
        EventBus.getDefault().unregister(this);
    }
}
