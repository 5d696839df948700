/*
 * Applies the verification-order list reply to WeChatPayIndentifyActivity. onStart clears the
 * activity's loading flag, ends the pull-to-refresh and hides the loading view. onSuccess shows
 * the content with either the order rows or the empty row, and onError shows the network error
 * view.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WechatPayOrderListDto;
import com.mia.miababy.utils.OrderListChangedEvent;

import org.greenrobot.eventbus.EventBus;

final class WechatPayOrderListCallback extends ApiCallback<WechatPayOrderListDto> {
	
	final WeChatPayIndentifyActivity activity;
	
	WechatPayOrderListCallback(WeChatPayIndentifyActivity activity) {
	    this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Clearing the flag lets the next refresh or reload send a new request.
		this.activity.loading = false;
		this.activity.listView.onRefreshComplete();
		this.activity.loadingView.hideLoading();
	}

	@Override
	public void onSuccess(BaseDTO result) {
	    super.onSuccess(result);
		WechatPayOrderListDto dto = (WechatPayOrderListDto) result;
		// A null reply or null content leaves the page as it is.
		if(dto != null && dto.content != null) {
			activity.loadingView.showContent();
			// A null or empty list posts an OrderListChangedEvent event and shows the single empty row.
			if(dto.content.unreal_name_order_list != null && dto.content.unreal_name_order_list.size() > 0) {
		    	activity.adapter.showPersonInfos(dto.content.unreal_name_order_list);
		    	// The activity becomes the rows' reload listener, which the verify dialog's
		    	// callback calls later.
		    	activity.adapter.setListener(activity);
			} else {
		    	EventBus.getDefault().post(new OrderListChangedEvent());
		    	activity.adapter.showEmpty();
			}
		}
	}
	
	@Override
	public void onError(VolleyError e) {
		this.activity.loadingView.showNetworkError();
	}
}
