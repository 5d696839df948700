/*
 * Handles one page of the subject list for ClearHappySubjectListActivity. It keeps the activity's
 * page, noMore and loading fields and its subjectList in step. Page 1 replaces the list, and later
 * pages append to it. When nothing is loaded yet, errors show the network error page; otherwise
 * they go to the base handling.
 */
package com.mia.miababy.module.sns.cchappy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappySubjectListDto;

final class SubjectListCallback extends ApiCallback {
    final ClearHappySubjectListActivity activity;

    SubjectListCallback(ClearHappySubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // With rows already shown, a failed page falls back to the base error handling so the list
        // stays visible.
        if(activity.subjectList.isEmpty()){
            activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        if (activity.subjectList.isEmpty()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            super.onAlert(data);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.loading = false;
    }

    @Override
    public final void onData(BaseDTO dto) {
        ClearHappySubjectListDto data = (ClearHappySubjectListDto) dto;
        // An empty or missing page only sets noMore. page and the list stay unchanged, so the same
        // page is asked for again on a later load.
        if (data == null || data.content == null || data.content.subject_lists == null || data.content.subject_lists.isEmpty()) {
            activity.noMore = true;
        } else {
            // Page 1 clears first so that a refresh replaces the list. For example, 10 subjects on
            // page 1 leave 10 rows and page 2; a further 10 give 20 rows and page 3.
            if (activity.page == 1) {
                activity.subjectList.clear();
            }
            activity.subjectList.addAll(data.content.subject_lists);
            activity.noMore = false;
            // page advances only after a page that had data.
            activity.page++;
            activity.adapter.notifyDataSetChanged();
        }
        // Runs for every reply, so an empty first page shows the empty state and a later empty
        // page keeps the content.
        if(activity.subjectList.isEmpty()) {
            activity.pageLoadingView.showEmpty();
        } else {
            activity.pageLoadingView.showContent();
        }
    }
}
