/*
 * Shows the user's groupon orders as four tabbed GrouponOrderListFragment pages, with a
 * free-coupon tip above them. onCreate wires the pager, the tab strip and swipe-back, then
 * requests the coupon summary. FreeCouponCallback returns the summary to showFreeCoupon. Each
 * fragment calls refresh, through OrderListRefreshable, to request it again.
 */
package com.mia.miababy.module.groupon.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponFreeCouponInfo;
import com.mia.miababy.module.base.BaseActivity;

@PageTrack
public class GrouponOrderListActivity extends BaseActivity implements OrderListRefreshable{

    /**
     * Read when the activity is constructed; OrderPagerAdapter indexes it by tab position, so it
     * needs an entry for each of the four tabs.
     */
    String[] titles = AppInitializer.getApplication().getResources().getStringArray(R.array.groupon_order_title_array);

    private View freeGrouponTip;
    private TextView freeGrouponTipText;
    private PagerSlidingTabStrip tabLayout;
    private ViewPager pager;
    private OrderPagerAdapter pagerAdapter;

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.groupon_order_my_groupon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.groupon_order_list_activity);

        this.initTitleBar();
        this.freeGrouponTip = this.findViewById(R.id.free_groupon_tip);
        this.freeGrouponTipText = (TextView) this.findViewById(R.id.free_groupon_tip_text);
        this.tabLayout = (PagerSlidingTabStrip) this.findViewById(R.id.tab_layout);
        this.pager = (ViewPager) this.findViewById(R.id.pager);

        this.pagerAdapter = new OrderPagerAdapter(this,this.pager, this.getSupportFragmentManager());
        // The adapter is set before the tab strip is bound, because the strip reads its page
        // titles from the adapter.
        this.pager.setAdapter(this.pagerAdapter);
        this.tabLayout.setViewPager(pager);

        this.setViewPagerForSwipeBack(this.pager);

        this.freeGrouponTip.setOnClickListener(new FreeCouponTipListener(this));

        this.loadFreeCoupon();
    }

    private void loadFreeCoupon() {
        GrouponApi.getMyGrouponCoupons(3, new FreeCouponCallback(this));
    }

    public void showFreeCoupon(GrouponFreeCouponInfo couponInfo) {
        // The tip is hidden when there is no summary or the coupon total is zero or negative.
        if (couponInfo == null || couponInfo.free_coupon_total <= 0) {
            this.freeGrouponTip.setVisibility(View.GONE);
        } else {
            this.freeGrouponTip.setVisibility(View.VISIBLE);
            // The title is styled with SpanBuilder, using the regular-expression digit pattern \\d
            // and a fixed colour.
            SpannableString tipText = new SpanBuilder(couponInfo.title, "\\d").color(0xfffcff05).build();
            this.freeGrouponTipText.setText(tipText);
        }
    }

    @Override
    public void refresh() {
        this.loadFreeCoupon();
    }
}
