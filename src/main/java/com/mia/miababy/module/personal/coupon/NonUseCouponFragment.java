/*
 * Shows the user's unused coupons in a paged pull-to-refresh list, with entry points to bind a
 * coupon. requestCoupons asks CouponApi for the current page in the unused state.
 * NonUseListCallback fills the adapter, advances page and clears loading. Refresh, load-more, the
 * error retry button and onResume all go through requestCoupons. The static shouldRefresh flag
 * lets another screen ask for a reload from page 1 at the next onResume. initViews finds the
 * views, initData wires the listeners and lazyLoad sends the first request, so initViews must run
 * before the other two.
 */
package com.mia.miababy.module.personal.coupon;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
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
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.ToggleFlag;

import java.util.ArrayList;

public class NonUseCouponFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Static, so every instance shares it and it outlives this fragment. onResume reads it and
	 * clears it.
	 */
	public static boolean shouldRefresh = false;

	// 控件
	PullToRefreshListView couponList; // 优惠券列表
	TextView noCouponTips; // 底部提示语
	LinearLayout networkErrorLayout;
	View emptyView; // 无券空状态
	LinearLayout bindingLayout; // 绑定按钮
	private LinearLayout headerView;
	private TextView headerBindingText;
	private TextView bindingText;
	private View emptyBindingLayout;
	private Button networkErrorRefresh;

	// 变量
	private boolean fromCheckOut;
	private int type; // 优惠券类型
	/**
	 * Next page to request, starting at 1. NonUseListCallback increments it after each accepted
	 * reply, and each reload sets it back to 1.
	 */
	int page = 1;
	/**
	 * Set by the callback when a reply has no coupons. While it is true, load-more sends no
	 * request.
	 */
	boolean listEmpty;
	ArrayList<MYCoupon> coupons; // 优惠券列表
	CouponAdapter adapter;
	/**
	 * True while a request is in flight. NonUseListCallback.onStart clears it, and a reload from
	 * page 1 clears it before it asks.
	 */
	boolean loading;
	/**
	 * Set after an error that leaves the list empty and cleared by the next accepted reply. Each
	 * change is posted on the EventBus.
	 */
	ToggleFlag networkState;

	public static NonUseCouponFragment newInstance() {
		NonUseCouponFragment fragment = new NonUseCouponFragment();
        fragment.setArguments(null);
        return fragment;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_nonuse_coupon;
	}

	@SuppressLint("InflateParams")
	@Override
	public final void initViews(View view) {
		// Both values come from the host activity's intent. type defaults to 0 and goes out with
		// every list request.
		fromCheckOut = getActivity().getIntent().getBooleanExtra("fromCheckOut", false);
		type = getActivity().getIntent().getIntExtra("type", 0);
		headerView = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.nonuse_coupon_headerr, null);
		headerBindingText = (TextView)headerView.findViewById(R.id.binding);

		bindingText = (TextView)view.findViewById(R.id.binding);
		// From checkout, the bind button reads as manual entry; elsewhere it reads as binding.
		bindingText.setText(fromCheckOut ? R.string.manual : R.string.Binding);
		bindingLayout = (LinearLayout) view.findViewById(R.id.binding_ll);
		emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.nonuse_coupon_empty, null);
		emptyBindingLayout = emptyView.findViewById(R.id.binding_ll);
		couponList = (PullToRefreshListView) view.findViewById(R.id.coupon_list);
		couponList.setPtrEnabled(true);
		adapter = new CouponAdapter(getActivity());
		// The header is added before setAdapter; older Android ListView versions accept header
		// views only before an adapter is set.
		couponList.getRefreshableView().addHeaderView(headerView);
		couponList.setAdapter(adapter);

		noCouponTips = (TextView) view.findViewById(R.id.no_coupon_tips);
		networkErrorLayout = (LinearLayout) view.findViewById(R.id.network_error);

		networkErrorRefresh = (Button)networkErrorLayout.findViewById(R.id.network_error_refresh);
		networkErrorRefresh.setOnClickListener(this);

		networkState = new ToggleFlag();
	}

	@Override
	public final void initData() {
		bindingText.setOnClickListener(this);
		headerBindingText.setOnClickListener(this);
		emptyBindingLayout.setOnClickListener(this);

		couponList.setOnRefreshListener(new NonUseRefreshListener(this));
		couponList.setLoadMoreRemainCount(4);
		couponList.setOnLoadMoreListener(new NonUseLoadMoreListener(this));
		couponList.setOnScrollListener(new NonUseScrollListener(this));
	}

	@Override
	public final void lazyLoad() {
		// The request goes out first and the progress spinner is shown after it.
		// NonUseListCallback.onStart dismisses the spinner.
		requestCoupons();
		((BaseActivity)getActivity()).showProgressLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.binding_ll : // 添加到空白状态的绑定按钮
				// Both bind entries open the same bind screen and pass fromCheckOut through.
				ActivityNavigator.openBindCoupon(getActivity(), this.fromCheckOut, false, null,null,null);
				break;
			case R.id.binding:
				ActivityNavigator.openBindCoupon(getActivity(), this.fromCheckOut,false,null,null,null);
				break;
			case R.id.network_error_refresh:
				// A retry asks for the current page again. If loading is still true, the tap sends
				// nothing.
				requestCoupons();
				break;
			default:;
		}

	}
	/***
	 * 请求优惠券
	 */
	 final void requestCoupons() {
		// A call made while loading is dropped, not queued. A refresh clears loading first, so it
		// asks for page 1 even during a load-more.
		if (!loading) {
			loading = true;
			CouponApi.listUserCoupons(CouponApi.CouponStates.unused, page, type, new NonUseListCallback(this, page));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clearing loading lets this reload go out even if an older request is pending. An older
		// answer for a later page then no longer matches page and is ignored.
		if (shouldRefresh) {
			shouldRefresh = false;
			page = 1;
			listEmpty = false;
			loading = false;
			requestCoupons();
		}
	}
}
