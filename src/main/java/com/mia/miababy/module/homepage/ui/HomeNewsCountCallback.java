/*
 * After a successful news count request, refreshes the activity's message badges and broadcasts
 * that message counts changed.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsCountDto;
import com.mia.miababy.utils.EventBusProxy;

final class HomeNewsCountCallback extends ApiCallback<NewsCountDto> {
    final HomeActivity activity;

    HomeNewsCountCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // The counts come from NewsApi, not from the response object. The change event is
        // dispatched only after the badges are updated.
        this.activity.setBadgeNumbers(NewsApi.getTotalNewsCount(), NewsApi.getGroupMsgCount());
        EventBusProxy.dispatchMessageCountChanged();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
