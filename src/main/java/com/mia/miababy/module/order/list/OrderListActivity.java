/*
 * Hosts the order list screen: a tappable title that opens a drop-down selector, tabs for all and
 * groupon product orders, year-range tabs, and three fragments swapped in one container.
 * parseIntent reads orderType and the focus status, either from a deep-link URI's tab and focus
 * parameters or from intent extras. refreshCurrentList then picks the tab and fragment, and
 * onNewIntent repeats that path with a refresh. Year taps post an OrderListChangedEvent on
 * EventBus and store the choice in the public static selectedYearFilter. onDestroy resets that
 * field together with the static refresh flags.
 */
package com.mia.miababy.module.order.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.DeviceInfo;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListFragment;
import com.mia.miababy.module.virtualservice.order.ServiceOrderListInfoFragment;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.utils.OrderListChangedEvent;

import org.greenrobot.eventbus.EventBus;

@PageTrack
@SwipeBackDisabled
public class OrderListActivity extends BaseActivity  implements View.OnClickListener {

    private FrameLayout selectorContainer;
    private TextView allTab;
    private TextView grouponTab;
    private TextView oneYearTab;
    private TextView moreYearsTab;
    private View selectedTab; // allTab/grouponTab
    private View selectedYearView; // oneYearTab/moreYearsTab

	private ProductOrderListInfoFragment.OrderListTypeStatus productStatus;
    private ServiceOrderListInfoFragment.ServiceOrderListTypeStatus serviceStatus;
    
    private FragmentManager fragmentManager;
    private Fragment currentFragment;
	private ProductOrderListFragment allOrderFragment;
    private ProductOrderListFragment grouponOrderFragment;
    private ServiceOrderListFragment serviceOrderFragment;
	
    public static boolean needRefreshOrders;
    public static boolean needRefreshServiceOrders;
    public static boolean needRefreshGroupon;
    /**
     * 0 means the one-year range and 1 means older years, matching the OrderListChangedEvent.count posted on
     * a year tap.
     */
    public static int selectedYearFilter = 0;
    private String orderType;

    private CommonHeader header;
    private TextView titleView;


    /**
     * Fields are assigned but not cleared, so on a second call from onNewIntent a status not set
     * by this intent keeps its earlier value.
     */
    private void parseIntent(){
        Intent intent = this.getIntent();
        Uri uri = intent.getData();
        if(uri != null) {
            // For example tab=2 with focus=x sets orderType "2" and productStatus from
            // getTypeFromName("x"); a missing or unknown tab becomes "0" with no status read.
            orderType = uri.getQueryParameter("tab");
            if ("1".equals(orderType)){
                serviceStatus = ServiceOrderListInfoFragment.ServiceOrderListTypeStatus.getTypeFromName(uri.getQueryParameter("focus"));
            } else if ("0".equals(orderType) || "2".equals(orderType)) {
                productStatus = ProductOrderListInfoFragment.OrderListTypeStatus.getTypeFromName(uri.getQueryParameter("focus"));
            } else {
                orderType = "0";
            }
        }else {
            orderType = intent.getStringExtra("orderType");
            productStatus = (ProductOrderListInfoFragment.OrderListTypeStatus) intent.getSerializableExtra("orderStatus");
            serviceStatus = (ServiceOrderListInfoFragment.ServiceOrderListTypeStatus) intent.getSerializableExtra("serviceOrderStatus");
        }
        // When neither status was found, the product list falls back to showing all orders.
        if(productStatus == null && serviceStatus == null){
            productStatus = ProductOrderListInfoFragment.OrderListTypeStatus.all;
        }
    }
	
	/**
	 * Hiding and showing keeps each fragment and its state alive instead of replacing it; a
	 * fragment is added to the container only the first time.
	 */
	private void switchFragment(Fragment fragment) {
	    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
	    
	    if (this.currentFragment != null) {
	        transaction.hide(this.currentFragment);
	    }
	    
	    this.currentFragment = fragment;
	    if (!fragment.isAdded()) {
	        transaction.add(R.id.activity_order_list_content, fragment);
	    } else {
	    	transaction.show(fragment);
	    }
	    // commitAllowingStateLoss lets the switch run even after the activity state was saved, at
	    // the cost of the change being dropped if that state is restored.
	    transaction.commitAllowingStateLoss();
	}
	
	/**
	 * Nothing happens when the view is already selected; only the all and groupon tabs change the
	 * title text.
	 */
	private void selectTab(View view) {
	    if (this.selectedTab != view) {
            if (this.selectedTab != null) {
                this.selectedTab.setSelected(false);
            }
            view.setSelected(true);
            this.selectedTab = view;
            
            if (view == this.allTab) {
                this.titleView.setText(R.string.order_list_title);
            } else if (view == this.grouponTab) {
            	this.titleView.setText(R.string.groupon_order);
            }
        }
	}

    /**
     * Both branches reset the year selector to the one-year tab but leave selectedYearFilter
     * alone. refresh is false from onCreate because the fragments are new. It is true from
     * onNewIntent. orderType "1" shows the service orders; any other value selects nothing.
     */
    private void refreshCurrentList(boolean refresh) {
        if ("0".equals(orderType)){
            this.selectTab(allTab);
            this.selectYearTab(oneYearTab);
            this.switchFragment(this.allOrderFragment);
            this.allOrderFragment.setInitialStatus(productStatus);
            if(refresh) {
                this.allOrderFragment.refreshTabs();
            }
        } else if ("2".equals(orderType)){
            this.selectTab(grouponTab);
            this.selectYearTab(oneYearTab);
            this.switchFragment(this.grouponOrderFragment);
            this.grouponOrderFragment.setInitialStatus(productStatus);
            if(refresh) {
                this.grouponOrderFragment.refreshTabs();
            }
        } else if ("1".equals(orderType)) {
            this.switchFragment(this.serviceOrderFragment);
            if(refresh) {
                this.serviceOrderFragment.refresh();
            }
        }
    }

    /**
     * isShown checks this view and its ancestors, and the title's arrow icon is swapped to match
     * the new open or closed state.
     */
    private void toggleSelector() {
        if (this.selectorContainer.isShown()) {
            this.selectorContainer.setVisibility(View.GONE);
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_list_open, 0);
        } else {
            this.selectorContainer.setVisibility(View.VISIBLE);
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_list_close, 0);
        }
    }

    private void selectYearTab(View view) {
        if (this.selectedYearView != view) {
            if (this.selectedYearView != null) {
                this.selectedYearView.setSelected(false);
            }
            view.setSelected(true);
            this.selectedYearView = view;
        }
    }

    @Override
    public void initTitleBar() {
        // initTitleBar runs again from onNewIntent, so the old title view is removed first to keep
        // only one in the header.
        this.header.getCenterContainer().removeAllViews();
        
        this.titleView = new TextView(this);
        this.header.getCenterContainer().addView(titleView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.titleView.setLayoutParams(params);
        this.titleView.setTextSize(17);
        // The id lets onClick recognize taps on this title.
        this.titleView.setId(R.id.orderListTitle);
        this.titleView.setTextColor(DensityUtil.getColor(R.color.mia_commons_new_title_bar_text_color));
        this.titleView.setText(R.string.order_list_title);
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setCompoundDrawablePadding(DensityUtil.dpToPx(5));
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_list_open, 0);
        this.titleView.setOnClickListener(this);
        
        this.header.getRightButton().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.order_search_right_icon));
        this.header.getRightButton().setOnClickListener(new OrderListHeaderClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.orderListTitle:
            toggleSelector();
            break;
        // Tapping the selector's background container also closes it.
        case R.id.orderListSelectorContainer:
            toggleSelector();
            break;
        // Each product tab tap closes the selector, marks the tab, shows its fragment and records
        // orderType, which year taps then send as the event label.
        case R.id.all:
            this.toggleSelector();
            selectTab(v);
            switchFragment(this.allOrderFragment);
            this.orderType = "1";
            break;

        case R.id.groupon:
            toggleSelector();
            selectTab(v);
            switchFragment(this.grouponOrderFragment);
            this.orderType = "2";
            break;
        case R.id.one_year_textView:
            toggleSelector();
            selectYearTab(v);
            OrderListChangedEvent yearCounter = new OrderListChangedEvent();
            yearCounter.count = 0;
            // orderType "0" from parseIntent means the all-orders list, whose fragment was created
            // with "1", so the label becomes "1"; after a groupon tab tap orderType is "2" and the
            // label stays "2".
            if(orderType.equals("0")) {
                yearCounter.label = "1";
            } else {
                yearCounter.label = this.orderType;
            }
            selectedYearFilter = 0;
            EventBus.getDefault().post(yearCounter);
            break;
        case R.id.more_years_textView:
            toggleSelector();
            selectYearTab(v);
            OrderListChangedEvent moreYearCounter = new OrderListChangedEvent();
            moreYearCounter.count = 1;
            if(orderType.equals("0")) {
                moreYearCounter.label = "1";
            } else {
                moreYearCounter.label = this.orderType;
            }
            selectedYearFilter = 1;
            EventBus.getDefault().post(moreYearCounter);
            break;
        default:
            break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_order_list);
        // parseIntent runs before the fragments are built because productStatus is handed to the
        // all-orders fragment below.
        this.parseIntent();

        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.selectorContainer = (FrameLayout) this.findViewById(R.id.orderListSelectorContainer);
        this.selectorContainer.setOnClickListener(this);
        this.allTab = (TextView) this.findViewById(R.id.all);
        this.allTab.setOnClickListener(this);
        this.grouponTab = (TextView) this.findViewById(R.id.groupon);
        this.grouponTab.setOnClickListener(this);
        this.oneYearTab = (TextView) this.findViewById(R.id.one_year_textView);
        this.oneYearTab.setOnClickListener(this);
        this.moreYearsTab = (TextView) this.findViewById(R.id.more_years_textView);
        this.moreYearsTab.setOnClickListener(this);
        // The header must be looked up before initTitleBar, which fills its center container and
        // right button.
        this.initTitleBar();
        
        this.fragmentManager = this.getSupportFragmentManager();
        this.allOrderFragment = ProductOrderListFragment.newInstance("1");
        this.allOrderFragment.setInitialStatus(this.productStatus);
        
        this.grouponOrderFragment = ProductOrderListFragment.newInstance("2");
        this.serviceOrderFragment = new ServiceOrderListFragment();

        // Runs only after all three fragments exist, since it switches to one of them.
        this.refreshCurrentList(false);

        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // The reminder is shown at most once per app version code: the stored version is raised to
        // the current one, so it returns only after the version code grows.
        if (!manager.areNotificationsEnabled() && GenericPrefs.getNotificationDisableAlertVersion() < DeviceInfo.getVersionCode()) {
            NotificationDialog dialog = new NotificationDialog(this);
            dialog.setMessage(getResources().getString(R.string.order_list_notification_title));
            dialog.show();
            GenericPrefs.setNotificationDisableAlertVersion(DeviceInfo.getVersionCode());
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Static fields outlive this activity, so they are reset for the next instance to start on
        // the one-year range with no pending refresh.
        OrderListActivity.selectedYearFilter = 0;
        OrderListActivity.needRefreshOrders = false;
        OrderListActivity.needRefreshServiceOrders = false;
        OrderListActivity.needRefreshGroupon = false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in parseIntent would still return the intent that first
        // started the activity.
        this.setIntent(intent);
        this.parseIntent();
        this.initTitleBar();
        this.refreshCurrentList(true);
    }
}
