/*
 * Requests the next report page when the list scrolls to its end, unless the last response came
 * back empty.
 */
package com.mia.miababy.module.trial.detail;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ReportLoadMoreListener implements OnLoadMoreListener {

    private final TrialDetailReportFragment fragment;

    ReportLoadMoreListener(TrialDetailReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.reachedEnd) {
            this.fragment.loadReports();
        }
    }
}
