/*
 * Shows the user's expired coupons as a paged pull-to-refresh list, the third tab of the coupon
 * screen. loadCoupons sends the expired state with pageNo and the intent's coupon type.
 * showCoupons renders the list placed in coupons, replacing rows on page 1 and appending them on
 * later pages. The requesting flag blocks overlapping requests, and listEmpty halts load-more
 * after an empty page.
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

public class HasExpiredCouponFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout bindingLayout;
    PullToRefreshListView listView;
    TextView emptyTipsView;
    CouponAdapter adapter;
    boolean listEmpty;
    ArrayList<MYCoupon> coupons;
    /**
     * One-based page index; page 1 replaces the adapter rows and later pages append to them.
     */
    int pageNo = 1;
    LinearLayout networkErrorLayout;
    ToggleFlag networkStatus;
    private Button refreshButton;
    private int couponType;

    /**
     * Set when a request is sent and never cleared in this class. After that, loadCoupons,
     * including the error-page refresh button, does nothing until the flag is reset.
     */
    boolean requesting;

    public static HasExpiredCouponFragment newInstance() {
        HasExpiredCouponFragment fragment = new HasExpiredCouponFragment();
        fragment.setArguments(null);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_nonuse_coupon;
    }

    @Override
    public final void initViews(View contentView) {
        // The coupon type comes from the host activity's "type" extra, defaults to 0, and is sent
        // with each request.
        couponType = this.getActivity().getIntent().getIntExtra("type", 0);
        this.bindingLayout = (LinearLayout) contentView.findViewById(R.id.binding_ll);
        // The shared layout's binding row does not apply to expired coupons, so it is hidden.
        this.bindingLayout.setVisibility(View.GONE);

        this.listView = (PullToRefreshListView) contentView.findViewById(R.id.coupon_list);
        this.listView.setPtrEnabled(true);
        this.adapter = new CouponAdapter(this.getActivity());
        // Expired coupons can't be used, so the adapter is switched to its unavailable mode.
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
        this.listView.setOnRefreshListener(new HasExpiredRefreshListener(this));
        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new HasExpiredLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.loadCoupons();
        ((BaseActivity) getActivity()).showProgressLoading();
    }

    void loadMore() {
        if (!listEmpty) {
            loadCoupons();
        }
    }

    final void loadCoupons() {
        if (!requesting){
            requesting = true;
            // The callback keeps the page number as it was when the request was sent.
            CouponApi.listUserCoupons(CouponApi.CouponStates.expired, pageNo, couponType, new HasExpiredListCallback(this, pageNo));
        }
    }

    void showCoupons() {
        listEmpty = coupons == null || coupons.size() <= 0 || coupons.isEmpty();
        // Example: an empty first page clears the rows and shows the no-expired-coupons tip; an
        // empty page 2 only sets listEmpty and keeps the rows.
        if (coupons == null || coupons.size() <= 0) {
            if (pageNo == 1) {
                adapter.getCoupons().clear();
                emptyTipsView.setVisibility(View.VISIBLE);
                listView.setEmptyView(emptyTipsView);
                emptyTipsView.setText(R.string.no_expired_coupons_tips);
            }
        } else {
            if (pageNo == 1) {
                adapter.getCoupons().clear();
            }
            adapter.addCoupons(coupons);
        }
        // The adapter refresh is skipped when the fragment is detached.
        if (getActivity() != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.network_error_refresh:
                // Re-requests the current page, subject to the requesting guard.
                this.loadCoupons();
                break;

        }
    }
}
