/*
 * Hosts the return and refund list screen, showing either a product return fragment or a
 * service-order refund fragment. The choice comes from a "tab" query parameter on the launch URI
 * or, without a URI, from a "return_tab" enum extra. The header title opens a drop-down with
 * one-year and more-years choices. Picking one closes the drop-down, marks that choice selected
 * and posts an OrderListChangedEvent, which ReturnListFragment subscribes to. switchFragment hides
 * the old fragment and adds the target the first time it is shown. The header's right button,
 * which opens the auto-return list, is visible only while the product side is shown.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.virtualservice.refund.ServiceOrderRefundListFragment;
import com.mia.miababy.uiwidget.SegmentView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.OrderListChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货退款列表页
 */
public class ReturnListActivity extends BaseActivity implements View.OnClickListener, SegmentView.SegmentActionListener {

    /**
     * Passed as the "return_tab" extra: product_return and product_refund open the product side on
     * its return or refund tab, and service_refund opens the service side.
     */
    public enum AllReturnTab {
        product_return,//商品退货
        product_refund,//仅退款
        service_refund//服务订单退款
    }

    private SegmentView segmentView;

    private CommonHeader header;

    /**
     * Null until the first switch, so the first call to switchFragment always runs a transaction.
     */
    private BaseFragment currentFragment;
    private FragmentManager fragmentManager;

    ProductReturnListFragment productReturnFragment;
    private ServiceOrderRefundListFragment serviceRefundFragment;

    /**
     * Keeps this default only when the launch intent has a URI; otherwise it is overwritten by the
     * extra, which may be null.
     */
    private AllReturnTab currentTab = AllReturnTab.product_return;
    /**
     * When non-empty, this takes precedence over currentTab.
     */
    private String tabParam;

    private TextView titleView;
    private FrameLayout selectorContainer;
    private TextView oneYearView;
    private TextView moreYearsView;
    private View selectedTabView;

    /**
     * Decides by isShown, and swaps the title's trailing arrow between the open and close
     * drawables so it matches the drop-down's state.
     */
    private void toggleSelector() {
        if (this.selectorContainer.isShown() ) {
            this.selectorContainer.setVisibility(View.GONE);
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_list_open, 0);
        } else {
            this.selectorContainer.setVisibility(View.VISIBLE);
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_list_close, 0);
        }
    }

    /**
     * Keeps at most one period view selected by deselecting the previous one; clicking the view
     * that is already selected changes nothing.
     */
    private void selectTab(View item) {
        if( this.selectedTabView != item) {
            if( this.selectedTabView != null ) {
                this.selectedTabView.setSelected(false);
            }
            item.setSelected(true);
            this.selectedTabView = item;
        }
    }

    /**
     * Does nothing when the target is already in front; the target is added to the content
     * container only the first time and is only hidden or shown after that.
     */
    private void switchFragment(BaseFragment fromFragment, BaseFragment targetFragment) {
        if (currentFragment != targetFragment) {
            currentFragment = targetFragment;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (!targetFragment.isAdded()) {
                fragmentTransaction.hide(fromFragment).add(R.id.activity_order_list_content, targetFragment).show(targetFragment).commit();
            } else {
                fragmentTransaction.hide(fromFragment).show(targetFragment).commit();
            }
        }
    }

    @Override
    public void initTitleBar() {
        // The center container is cleared and given the title view, whose id orderListTitle routes
        // its clicks to toggleSelector.
        this.header.getCenterContainer().removeAllViews();
        this.segmentView = new SegmentView(this);
        this.segmentView.setLeftText(R.string.order_list_product_order);
        this.segmentView.setRightText(R.string.order_list_service_order);
        this.segmentView.setActionListener(this);

        this.titleView = new TextView(this);
        this.header.getCenterContainer().addView(titleView);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.titleView.setLayoutParams(layoutParams);
        this.titleView.setTextSize(17);
        this.titleView.setId(R.id.orderListTitle);
        this.titleView.setTextColor(DensityUtil.getColor(R.color.mia_commons_new_title_bar_text_color));
        this.titleView.setText(R.string.order_list_title);
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setCompoundDrawablePadding(DensityUtil.dp2px(5f));
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_list_open, 0);
        this.titleView.setOnClickListener(this);

        // The right button opens the auto-return list; onLeftClick and onRightClick show and hide
        // it.
        TextView rightButton = this.header.getRightButton();
        rightButton.setText(getString(R.string.order_refund_voluntarily_return));
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping either the title or the drop-down's container toggles the drop-down.
            case R.id.orderListTitle:
            case R.id.orderListSelectorContainer:
                this.toggleSelector();
                break;
            case R.id.one_year_textView:
                this.toggleSelector();
                this.selectTab(view);
                // The period choice is posted as an OrderListChangedEvent, 0 for one year and 1 for more
                // years. ReturnListFragment stores it as isHistory and reloads from page 1.
                OrderListChangedEvent counter0 = new OrderListChangedEvent();
                counter0.count = 0;
                EventBus.getDefault().post(counter0);
                break;
            // Same as the one-year case, but posts a count of 1.
            case R.id.more_years_textView:
                this.toggleSelector();
                this.selectTab(view);
                OrderListChangedEvent counter1 = new OrderListChangedEvent();
                counter1.count = 1;
                EventBus.getDefault().post(counter1);
                break;
            case R.id.header_right_btn:
                ActivityNavigator.openSalesReturnAutoList(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.return_list_activity_layout);

        // A launch URI takes precedence over the extra. When the extra is missing, currentTab
        // becomes null, which is handled the same way as product_return.
        Uri uri = getIntent().getData();
        if (uri != null) {
            this.tabParam = uri.getQueryParameter("tab");
        }else{
            currentTab = (AllReturnTab) getIntent().getSerializableExtra("return_tab");
        }
        this.header = (CommonHeader) findViewById(R.id.commonHeader);
        this.selectorContainer = (FrameLayout) findViewById(R.id.orderListSelectorContainer);
        this.oneYearView = (TextView) findViewById(R.id.one_year_textView);
        this.oneYearView.setOnClickListener(this);
        this.moreYearsView = (TextView) findViewById(R.id.more_years_textView);
        this.moreYearsView.setOnClickListener(this);
        this.selectorContainer.setOnClickListener(this);
        // One year is selected at start, matching ReturnListFragment's isHistory of 0 before any
        // event.
        this.selectTab(oneYearView);

        this.initTitleBar();

        this.fragmentManager = getSupportFragmentManager();
        this.productReturnFragment = new ProductReturnListFragment();
        this.serviceRefundFragment = new ServiceOrderRefundListFragment();

        // With a URI tab, "return" or "refund" sets the product fragment's tab and any other value
        // leaves it unset; the product side is shown in every URI case.
        if (!TextUtils.isEmpty(tabParam)) {
            if ("return".equals(tabParam)) {
                this.productReturnFragment.setTab(ProductReturnListFragment.ReturnTab.RETURN_TAB);
            } else if ("refund".equals(tabParam)) {
                this.productReturnFragment.setTab(ProductReturnListFragment.ReturnTab.REFUND_TAB);
            }
            this.segmentView.swichToLeft();
            this.onLeftClick();
        } else {
            // Example: service_refund only switches the segment to the right; product_refund sets
            // REFUND_TAB and shows the left side; null or product_return sets RETURN_TAB and shows
            // the left side.
            if (this.currentTab != null && this.currentTab != AllReturnTab.product_return && this.currentTab != AllReturnTab.product_refund) {
                this.segmentView.swichToRight();
            } else {
                if (this.currentTab == AllReturnTab.product_return || this.currentTab == null) {
                    this.productReturnFragment.setTab(ProductReturnListFragment.ReturnTab.RETURN_TAB);
                } else {
                    this.productReturnFragment.setTab(ProductReturnListFragment.ReturnTab.REFUND_TAB);
                }
                this.segmentView.swichToLeft();
                this.onLeftClick();
            }
        }
    }

    /**
     * Shows the product fragment and the auto-return button. ViewPagerSetupTask is posted to the
     * segment view, so it runs on a later pass of the main thread rather than inside this call.
     */
    @Override
    public void onLeftClick() {
        this.switchFragment(serviceRefundFragment, productReturnFragment);
        header.getRightButton().setVisibility(View.VISIBLE);

        this.segmentView.post(new ViewPagerSetupTask(this));
    }

    /**
     * Shows the service refund fragment and hides the auto-return button, which applies only to
     * product returns.
     */
    @Override
    public void onRightClick() {
        this.switchFragment(productReturnFragment, serviceRefundFragment);
        header.getRightButton().setVisibility(View.GONE);
    }
}
