/*
 * Loads the groupon navigation tabs for GrouponTabFragment and hands the tab list to showTabs. A
 * failure shows the full-page network error only when no tabs are loaded yet. With tabs already on
 * screen, only a toast appears and the existing pages stay. Alerts take the same path as errors.
 */
package com.mia.miababy.module.groupon.home;

import com.android.volley.VolleyError;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponNavigationTabDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.api.ApiCallback;

final class NavigationTabCallback extends ApiCallback {
    final GrouponTabFragment fragment;

    NavigationTabCallback(GrouponTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.fragment.tabs.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Passing null works because onError never reads its argument.
        onError((VolleyError) null);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GrouponNavigationTabDTO grouponNavigationTabDTO = (GrouponNavigationTabDTO) baseDTO;
        this.fragment.pageLoadingView.showContent();
        this.fragment.showTabs(grouponNavigationTabDTO.content.groupon_tab_list);
    }
}
