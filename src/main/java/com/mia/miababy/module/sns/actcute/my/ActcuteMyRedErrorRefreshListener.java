/*
 * Retries the income list from offset 0 when the error-retry action on the loading view is tapped,
 * via lazyLoad, which ignores the tap while a request is pending.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.PageLoadingView;

final class ActcuteMyRedErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final ActcuteMyRedFragment fragment;

    ActcuteMyRedErrorRefreshListener(ActcuteMyRedFragment fragment) {
        this.fragment =  fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.lazyLoad();
    }

}
