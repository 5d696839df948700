/*
 * Handles the response to the request for the current round in FreeBuyCurrentFragment. When the
 * response arrives it stops the pull-to-refresh and loading indicators. On success it shows the
 * content and hands the round to onDataLoaded; on failure it shows either a full-page error or a
 * toast.
 */
package com.mia.miababy.module.funplay.freebuy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FreeBuyCurrent;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class FreeBuyCurrentCallback extends ApiCallback<FreeBuyCurrent> {

    final FreeBuyCurrentFragment fragment;

    /* package */ FreeBuyCurrentCallback(FreeBuyCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // The full-page error appears only when nothing has been loaded yet, so earlier data stays
        // on screen and only a toast reports the failure.
        if(fragment.currentData == null) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO response) {
        fragment.pageLoadingView.showContent();

        FreeBuyCurrent current = (FreeBuyCurrent) response;
        fragment.onDataLoaded(current.current);

    }

    @Override
    public final void onStart() {
        fragment.scrollView.onRefreshComplete();
        fragment.pageLoadingView.hideLoading();
    }
}
