/*
 * Handles each /trial/report_list page requested by TrialDetailReportFragment.loadReports. It
 * appends results to the fragment's reports, advances page and sets reachedEnd, which
 * ReportLoadMoreListener checks before asking for more.
 */
package com.mia.miababy.module.trial.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TrialReportListDto;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

final class ReportCallback extends ApiCallback {

    private final TrialDetailReportFragment fragment;

    ReportCallback(TrialDetailReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // With nothing loaded yet, a failure replaces the list with the retry page; once reports
        // are shown, the base class handles the error and the list stays visible.
        if(this.fragment.reports.isEmpty()){
            this.fragment.loadingView.showNetworkError();
        }else{
            super.onError(error);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.isRequesting = false;
        this.fragment.loadingView.showContent();
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        TrialReportListDto dto = (TrialReportListDto) baseDTO;
        super.onData(dto);
        ArrayList<MYSubject> subjectList = dto.content.trial_report_lists;
        // A missing or empty page marks the end and leaves page unchanged.
        if (subjectList == null || subjectList.isEmpty()) {
            this.fragment.reachedEnd = true;
        } else {
            // Page 1 starts a fresh list, so older reports are cleared first; after page 1 loads,
            // page becomes 2 for the next request.
            if (this.fragment.page == 1) {
                this.fragment.reports.clear();
            }
            this.fragment.reports.addAll(subjectList);
            this.fragment.page++;
            this.fragment.reachedEnd = false;
            this.fragment.adapter.notifyDataSetChanged();
        }
        this.fragment.loadingView.showContent();
    }
}
