/*
 * Handles the navigation-tab request for GrouponDetailActivity. On success it shows the page
 * content and hands the tab list to showNavigationTabs. Errors and alerts show the network error
 * page only if no tabs have been loaded yet; otherwise they are silent.
 */
package com.mia.miababy.module.groupon.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponNavigationTabDTO;

final class GrouponNavigationCallback extends ApiCallback {

    private final GrouponDetailActivity activity;

    GrouponNavigationCallback(GrouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError e) {
        if (activity.tabs == null) {
            activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // An alert is handled the same way as a failed request.
        onError(null);
    }

    @Override
    public final void onStart() {
        super.onStart();
        GrouponDetailActivity.resetLoading(activity);
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        // content is read directly, so a successful response must carry it.
        GrouponNavigationTabDTO tabDTO = (GrouponNavigationTabDTO) dto;
        activity.pageLoadingView.showContent();
        GrouponDetailActivity.showNavigationTabs(activity, tabDTO.content.groupon_tab_list);
    }
}
