package com.mia.miababy.module.homepage.logic;

import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NotloginmsgDto;

final class MyPageCallback extends ApiCallback<NotloginmsgDto> {
	final HomeDataLoader presenter;
	final PullToRefreshBase refreshView;

	MyPageCallback(HomeDataLoader homeDataLoader, PullToRefreshBase refreshView) {
		this.presenter = homeDataLoader;
		this.refreshView = refreshView;
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);
		// A null response leaves the not-logged-in message unchanged.
		if (baseDTO != null) {
			NotloginmsgDto dto = (NotloginmsgDto) baseDTO;
			this.presenter.view.showNotLoginMessage(dto.content);
		}
	}

	@Override
	protected final boolean shouldShowError() {
		// Kept false for this request. Failures here reach no HomeView method.
		return false;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// The refresh indicator is stopped when the response arrives, before it is handled.
		this.refreshView.onRefreshComplete();
	}
}
