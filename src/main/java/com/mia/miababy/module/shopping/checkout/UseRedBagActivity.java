/*
 * Red-bag picker opened from checkout, with paged loading. loadRedBags posts count, an optional
 * start and type to /redbag/listUserRedbag/ with UseRedBagListCallback. It shows the loading
 * indicator only while showLoading is true. UseRedBagLoadMoreListener receives this activity to
 * drive later pages. Choosing a red bag shows a success toast and returns it under RedBag with
 * RESULT_OK.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.dto.RedBagAvailableList;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.personal.redbag.RedBagSelectionListener;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class UseRedBagActivity extends BaseActivity implements RedBagSelectionListener {

	PullToRefreshListView listView;
	UseRedBagAdapter redBagAdapter;

	ArrayList<MyRedBag> redBags;

	/**
	 * -1 marks no page offset; loadRedBags leaves start out of the request for -1.
	 */
	int pageStart = -1;
	int pageSize = 10;
	int redBagType = -1;
	int redBagCount = -1;
	/**
	 * When false, later loads skip the progress indicator; onCreate sets it back to true.
	 */
	boolean showLoading = true;

	TextView footerView;

	TextView noRedBagView;

	TextView tipsView;

	static void showNoRedBag(UseRedBagActivity activity, String tips) {
		activity.noRedBagView.setVisibility(View.VISIBLE);
		activity.tipsView.setVisibility(View.VISIBLE);
		activity.tipsView.setText(tips);
	}

	/**
	 * Turns off the indicator for later loads and always returns false, so a caller can return it
	 * directly as its boolean result.
	 */
	static boolean disableLoading(UseRedBagActivity activity) {
		activity.showLoading = false;
		return false;
	}

	static void refreshList(UseRedBagActivity activity) {
		activity.redBagAdapter.notifyDataSetChanged();
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		if (null != mHeader){
			mHeader.getTitleTextView().setText(R.string.shopping_checkout_use_redbag);
		}
	}

	/**
	 * The parameters hide the fields of the same names, so the request uses the arguments passed
	 * in, not the pageSize, pageStart or redBagType fields.
	 */
	void loadRedBags(final int pageSize, final int pageStart, final int redBagType) {
		if (showLoading) {
			this.showProgressLoading();
		}
		UseRedBagListCallback callback = new UseRedBagListCallback(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Every value is sent as a string, e.g. a pageSize of 10 gives count "10".
		map.put("count", String.valueOf(pageSize));
		if (pageStart != -1) {
			map.put("start", String.valueOf(pageStart));
		}
		map.put("type", String.valueOf(redBagType));
		RedBagApi.requestWithParams("/redbag/listUserRedbag/", RedBagAvailableList.class, callback, map);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.showLoading = true;
		setContentView(R.layout.activity_useredbag);

		this.initTitleBar();

		this.listView = (PullToRefreshListView)this.findViewById(R.id.coupon_list);

		// Empty header row, px20 high, that leaves a gap above the first item; list rows need
		// AbsListView.LayoutParams.
		LinearLayout heardLayout = new LinearLayout(this);
		heardLayout.setLayoutParams(new AbsListView.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, this.getResources().getDimensionPixelSize(R.dimen.px20)));
		this.listView.addHeaderView(heardLayout);
		// Load-more threshold: 4 remaining items.
		this.listView.setLoadMoreRemainCount(4);

		this.footerView = (TextView)LayoutInflater.from(this).inflate(R.layout.usetips_footer, null);
		// The footer goes on the inner ListView through getRefreshableView, while the header goes
		// through the wrapper's own addHeaderView.
		this.listView.getRefreshableView().addFooterView(this.footerView);

		this.redBagAdapter = new UseRedBagAdapter(this);
		this.listView.setAdapter(this.redBagAdapter);
		this.noRedBagView = (TextView)this.findViewById(R.id.no_redbag_textView);
		this.tipsView = (TextView)this.findViewById(R.id.redBag_tips_textView);

		this.listView.setOnLoadMoreListener(new UseRedBagLoadMoreListener(this));

		// First page: count 10, no start, type 1.
		this.loadRedBags(pageSize, -1, 1);
	}

	@Override
	public final void onRedBagSelected(MyRedBag info) {
		AppUtils.showToastRes(R.string.shopping_checkout_use_redbag_success);

		Intent intent = this.getIntent();
		intent.putExtra("RedBag", info);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	public final void onShareInfoSelected(MyRedBagShareInfo info, boolean isThird) {
	}

	public void onEventLogin() {
		// After login, reloads the first page with the same arguments as onCreate.
		this.loadRedBags(pageSize, -1, 1);
	}
}
