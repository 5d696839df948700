/*
 * Retries the play list from page 1 when the error-retry action on the loading view is clicked,
 * through lazyLoad, which ignores the click while a request is pending.
 */
package com.mia.miababy.module.sns.actcute.my;

import com.mia.commons.widget.PageLoadingView;

final class ActcuteMyPlayErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    final ActcuteMyPlayFragment fragment;

    ActcuteMyPlayErrorRefreshListener(ActcuteMyPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.lazyLoad();
    }

}
