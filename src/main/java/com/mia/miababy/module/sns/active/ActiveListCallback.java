/*
 * Applies /active/lists/ replies to the adapter, page counter, loading flag and page loading view
 * of ActiveListActivity.
 */
package com.mia.miababy.module.sns.active;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.ActiveListDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ActiveListCallback extends ApiCallback {
    final ActiveListActivity activity;

    ActiveListCallback(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // An empty list shows the full-page network error. With rows already shown, the base class
        // handles the error and the rows stay.
        if (activity.adapter.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // An alert shows the empty page only when no rows exist. Otherwise the rows stay and a
        // network-error toast appears.
        if (activity.adapter.isEmpty()) {
            activity.pageLoadingView.showEmpty();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onRequestFinish() {
        super.onRequestFinish();
        // Clearing loading lets the next loadList through, and refreshComplete stops the
        // pull-to-refresh indicator.
        activity.loading = false;
        activity.listView.refreshComplete();
    }

    @Override
    public final void onSuccessResponse(BaseDTO data) {
        ActiveListDto activeListDto = (ActiveListDto)data;
        // Page 1 (the first load or a pull to refresh) starts the list afresh.
        if (activity.page == 1) {
            activity.adapter.clear();
        }
        // An empty page leaves page unchanged, so the next load-more asks for the same page again.
        if (activeListDto.content  != null && activeListDto.content.active_list != null
                && !activeListDto.content.active_list.isEmpty()) {
            activity.adapter.addItems(activeListDto.content.active_list);
            activity.page++;
        }
        if (activity.adapter.isEmpty()){
            activity.pageLoadingView.showEmpty();
        }else {
            activity.pageLoadingView.showContent();
        }
    }
}
