/*
 * Retries the report request when the fragment's network-error page is tapped; the current page
 * value is unchanged, so the failed page is asked for again.
 */
package com.mia.miababy.module.trial.detail;

import com.mia.commons.widget.PageLoadingView;

final class ReportErrorRefreshListener implements PageLoadingView.OnErrorRefreshClickListener {

    private final TrialDetailReportFragment fragment;

    ReportErrorRefreshListener(TrialDetailReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorRefreshClick() {
        this.fragment.loadReports();
    }
}
