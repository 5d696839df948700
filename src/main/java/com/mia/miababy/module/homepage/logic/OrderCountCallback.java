package com.mia.miababy.module.homepage.logic;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderCount;
import com.mia.miababy.model.MYOrderCount;

final class OrderCountCallback extends ApiCallback<OrderCount> {
	final HomeDataLoader presenter;

	OrderCountCallback(HomeDataLoader homeDataLoader) {
		this.presenter = homeDataLoader;
	}

	@Override
	public final void onError(VolleyError volleyError) {
		// On failure, the count last saved by onSuccess is shown instead.
		MYOrderCount orderCount = UserPrefs.getOrderCount();
		this.presenter.view.showOrderCount(orderCount);
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		OrderCount orderCount = (OrderCount) baseDTO;
		// A response without content leaves both the view and the saved count untouched.
		if (orderCount != null && orderCount.content != null) {
			MYOrderCount count = orderCount.content;
			this.presenter.view.showOrderCount(count);
			UserPrefs.saveOrderCount(count);
		}
	}
}
