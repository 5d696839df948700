/*
 * Shows the status of one return: a header view with order code and status, the returned products
 * in a pull-to-refresh list, and a progress footer. onCreate reads the return id from the intent's
 * data URI or its extras, builds the views and starts the first load. loadReturnStatus posts the
 * request, and handleResult fills header, footer and list from the response. Pull-to-refresh,
 * error retry, login code 1000 and an OK result from the express screen all reload through
 * loadReturnStatus, which drops calls while a load is running.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.CountedCode;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnStatusInfoDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;

import java.util.HashMap;

/**
 * 退货状态Activity
 */
public class ReturnProgressActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, RefundCallback, ReturnSuccessListener {

	/**
	 * Wraps the list and switches between the loading, error and content states.
	 */
	PageLoadingView pageView;
	ReturnProductAdapter productAdapter;
	PullToRefreshListView listView;
	RefundReturnHeadView headerView;
	private LinearLayout pageContent;
	ReturnProcessFooter footerView;
	/**
	 * True while a status request is out.
	 */
	boolean loading;
	/**
	 * Sent as return_id; comes from the URI's id query parameter or the "id" extra.
	 */
	String returnId;
	CommonHeader header;

	/**
	 * Fills the header, footer and product list with the loaded return status.
	 */
	static void handleResult(ReturnProgressActivity activity, BaseDTO dto) {
		if (dto != null) {
			OrderReturnStatusInfoDto statusDto = (OrderReturnStatusInfoDto) dto;
			// If content or the status info is missing, the screen keeps what it already showed.
			if (statusDto != null && statusDto.content != null && statusDto.content.return_status_info != null) {
				MYOrderStatusInfo statusInfo = statusDto.content.return_status_info;
				// Cleared first, so an item_infos of null, which setProducts ignores, leaves no
				// old products in the adapter.
				activity.productAdapter.clearProducts();
				activity.headerView.setListener(activity);
				activity.headerView.setReturnId(activity.returnId);
				activity.headerView.setOrderCode(statusInfo.order_code);
				activity.headerView.bindStatus(statusInfo);
				activity.footerView.bindData(statusInfo);
				activity.productAdapter.setProducts(statusInfo.item_infos);
			}
		}
	}

	/**
	 * While loading is true, further calls are dropped and no second request goes out. ReturnProgressCallback
	 * sets the flag back to false when the request ends.
	 */
	private void loadReturnStatus() {
		if (!this.loading) {
			this.loading = true;
			CountedCode orderCodeDto = new CountedCode();
			// returnType is sent as is_redirect; for example, returnType 1 sends "1".
			orderCodeDto.count = returnType;
			orderCodeDto.code = returnId;

			ReturnProgressCallback callback = new ReturnProgressCallback(this);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("return_id", orderCodeDto.code);
			params.put("is_redirect", String.valueOf(orderCodeDto.count));

			ReturnProductApi.requestWithParams("/returns/returns_status_info/", OrderReturnStatusInfoDto.class, callback, params);
		}
	}

	@Override
	public final void onComplete() {
		// The ListView's count includes the header and footer views, so count - 1 scrolls to the
		// footer.
		this.listView.getRefreshableView().setSelection(this.listView.getRefreshableView().getCount() - 1);
	}

	@Override
	public final void onSuccess() {
		// finish only schedules the close, so the dispatch after it still runs.
		this.finish();
		EventBusProxy.dispatchReturnCancel();
	}

	/**
	 * Stays 0 unless set from the returnOrOrder extra; it picks the title and is sent as
	 * is_redirect.
	 */
	private int returnType;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the express-info screen triggers a reload. The page returns to
		// loading, a return-cancel event goes out and the status is fetched again.
		if (requestCode == ActivityNavigator.REQUEST_RETURN_EXPRESS && resultCode == Activity.RESULT_OK) {
			pageView.showLoading();
			pageView.subscribeRefreshEvent(this);
			EventBusProxy.dispatchReturnCancel();
			loadReturnStatus();
		}
	}

	@Override
	public void onClick(View v) {
		// Opens the refund help page in a web view, using the app's URL scheme as the prefix.
		ActivityNavigator.openWebView(this, AppUtils.getUrlScheme() + "m.store.example/app/refund", getString(R.string.order_refund_return_and_refund_help_title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.return_process_layout);
		this.listView = (PullToRefreshListView) findViewById(R.id.list);
		pageContent = (LinearLayout) findViewById(R.id.pageContent);
		pageView = (PageLoadingView) findViewById(R.id.page_view);
		pageView.setContentView(listView);

		header = new CommonHeader(this);
		header.getRightButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.return_help_bg_selector));
		header.getRightButton().setOnClickListener(this);
		// Index 0 puts the header above the rest of the page content.
		this.pageContent.addView(header, 0);
		header.getLeftButton().setOnClickListener(new FinishClickListener(this));
		header.getRightButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.return_help_bg_selector));

		// A deep-link URI supplies only the id, so returnType stays 0, which gives the query title
		// and is_redirect "0".
		Uri data = getIntent().getData();
		if (data != null) {
			this.returnId = data.getQueryParameter("id");
		} else {
			this.returnId = getIntent().getStringExtra("id");
			this.returnType = getIntent().getIntExtra("returnOrOrder", 0);
		}

		// 0 shows the query title; any other value shows the request title.
		if (returnType == 0)
			header.getTitleTextView().setText(R.string.order_refund_salesreturn_query);
		else
			header.getTitleTextView().setText(R.string.order_refund_salesreturn_request);

		this.listView.setPtrEnabled(true);
		this.listView.setOnRefreshListener(this);
		this.productAdapter = new ReturnProductAdapter(this);
		this.headerView = new RefundReturnHeadView(this);
		this.footerView = new ReturnProcessFooter(this);
		this.footerView.setProgressClickListener(this);
		// Header and footer views are added before setAdapter, which older ListView versions
		// require, and are not selectable.
		this.listView.getRefreshableView().addHeaderView(headerView, null, false);
		this.listView.getRefreshableView().addFooterView(footerView, null, false);
		this.listView.setAdapter(productAdapter);
		this.listView.getRefreshableView().setOnItemClickListener(new OrderProductItemClickListener(this));

		// First load: show the loading page, subscribe to its refresh event, then request.
		this.pageView.showLoading();
		this.pageView.subscribeRefreshEvent(this);
		this.loadReturnStatus();
	}

	/**
	 * Retry from the error page; it is dropped if a load is already running.
	 */
	public void onEventErrorRefresh() {
		this.loadReturnStatus();
	}

	/**
	 * Only login result 1000 reloads the page; any other result is ignored.
	 */
	public void onEventLogin(Integer result) {
		if (result.intValue() == 1000) {
			this.pageView.showLoading();
			this.pageView.subscribeRefreshEvent(this);
			this.loadReturnStatus();
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		this.loadReturnStatus();
	}


}
