/*
 * Shows the current user's used coupons as a paged pull-to-refresh list, the second tab of the
 * coupon screen. lazyLoad starts the first request. loadCoupons sends page pageNo with the coupon
 * type from the host activity's intent, and showCoupons renders whatever list has been placed in
 * coupons. The requesting flag blocks overlapping requests, listEmpty stops load-more once a page
 * comes back empty, and onEventLogin resets both so loading restarts at page 1.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.ToggleFlag;

import java.util.ArrayList;

public class AlreadyUseCouponFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout bindingLayout;
    PullToRefreshListView listView;
    TextView emptyTipsView;
    CouponAdapter adapter;
    ArrayList<MYCoupon> coupons;
    /**
     * One-based page index sent with each request; page 1 replaces the adapter contents and higher
     * pages append to them.
     */
    int pageNo = 1;
    LinearLayout networkErrorLayout;
    ToggleFlag networkStatus;
    private Button refreshButton;
    private int couponType;
    /**
     * Set by showCoupons when the last delivered list was null or empty; while true, loadMore does
     * nothing.
     */
    boolean listEmpty;

    /**
     * Set true when a request is sent; in this class only onEventLogin clears it, so loadCoupons
     * does nothing until it is reset.
     */
    boolean requesting;

    public static AlreadyUseCouponFragment newInstance() {
        AlreadyUseCouponFragment fragment = new AlreadyUseCouponFragment();
        fragment.setArguments(null);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_nonuse_coupon;
    }

    @Override
    public final void initViews(View contentView) {
        // The coupon type filter comes from the host activity's "type" extra, defaults to 0, and
        // is sent with every list request.
        this.couponType = this.getActivity().getIntent().getIntExtra("type", 0);
        this.bindingLayout = (LinearLayout) contentView.findViewById(R.id.binding_ll);
        // The layout is shared with the unused-coupon list, so its binding row is hidden here.
        this.bindingLayout.setVisibility(View.GONE);

        this.listView = (PullToRefreshListView) contentView.findViewById(R.id.coupon_list);
        this.listView.setPtrEnabled(true);
        this.adapter = new CouponAdapter(this.getActivity());
        // Used coupons can't be applied, so the adapter is switched to its unavailable mode before
        // it is attached.
        this.adapter.setUnavailable();
        this.listView.setAdapter(this.adapter);
        this.emptyTipsView = (TextView) contentView.findViewById(R.id.no_coupon_tips);
        this.networkErrorLayout = (LinearLayout) contentView.findViewById(R.id.network_error);
        this.refreshButton = (Button) this.networkErrorLayout.findViewById(R.id.network_error_refresh);
        this.refreshButton.setOnClickListener(this);
        this.networkStatus = new ToggleFlag();
    }

    @Override
    public final void initData() {
        this.listView.setOnRefreshListener(new AlreadyUseRefreshListener(this));
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new AlreadyUseLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        ((BaseActivity) getActivity()).showProgressLoading();
        this.loadCoupons();
    }

    void loadMore() {
        if (!listEmpty) {
            loadCoupons();
        }
    }

    final void loadCoupons() {
        if (!requesting){
            requesting = true;
            // The callback captures pageNo at send time, so it keeps the page number that was
            // actually requested.
            CouponApi.listUserCoupons(CouponApi.CouponStates.used, pageNo, couponType, new AlreadyUseListCallback(this, pageNo));
        }
    }

    void showCoupons() {
        listEmpty = coupons == null || coupons.size() <= 0 || coupons.isEmpty();
        // Example: on page 1 an empty response clears stale rows and shows the no-used-coupons
        // tip; on page 3 it leaves the existing rows alone and only sets listEmpty.
        if (coupons == null || coupons.size() <= 0) {
            if (pageNo == 1) {
                adapter.getCoupons().clear();
                emptyTipsView.setVisibility(View.VISIBLE);
                listView.setEmptyView(emptyTipsView);
                emptyTipsView.setText(R.string.no_yi_coupons_tips);
            }
        } else {
            if (pageNo == 1) {
                adapter.getCoupons().clear();
            }
            adapter.addCoupons(coupons);
        }
        // Skips the adapter refresh when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.network_error_refresh:
                // The network-error refresh button re-requests the current page, subject to the
                // requesting guard.
                this.loadCoupons();
                break;
        }
    }

    public void onEventLogin() {
        // Resets paging and clears requesting, so the page-1 request goes out even if an earlier
        // request left the flag set.
        pageNo = 1;
        listEmpty = false;
        requesting = false;
        loadCoupons();
    }
}
