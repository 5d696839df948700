/*
 * Handles the response to a panic-buy request from FreeBuyCurrentFragment. When the response
 * arrives, the fragment's buying flag is cleared and the progress dialog is dismissed. On success,
 * a toast confirms the purchase and the returned round replaces the data on screen.
 */
package com.mia.miababy.module.funplay.freebuy;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FreeBuyCurrent;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.AppUtils;

final class FreeBuyPanicBuyCallback extends ApiCallback<FreeBuyCurrent> {

    final FreeBuyCurrentFragment fragment;

    /* package */ FreeBuyPanicBuyCallback(FreeBuyCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final boolean shouldShowError() {
        // Opts into the base class's error display, since onError is not overridden here.
        return true;
    }

    @Override
    public final void onSuccess(BaseDTO response) {

        AppUtils.showToastRes(R.string.free_buy_panic_buying_success);

        FreeBuyCurrent data = (FreeBuyCurrent) response;
        fragment.onDataLoaded(data.current);
    }

    @Override
    public final void onStart() {
        fragment.buying = false;
        ((BaseActivity)fragment.getActivity()).dismissProgressLoading();
    }
}
