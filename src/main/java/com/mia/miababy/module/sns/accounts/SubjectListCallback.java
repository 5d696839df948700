/*
 * Applies the subject-list response to the activity. On success it stores the list, refreshes the
 * adapter, and shows either the content or the empty state. On a network error it shows the error
 * view.
 */
package com.mia.miababy.module.sns.accounts;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupOfficialAccountListDTO;

final class SubjectListCallback extends ApiCallback {

    final OfficialAccountActivity activity;

    SubjectListCallback(OfficialAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GroupOfficialAccountListDTO dto = (GroupOfficialAccountListDTO)baseDTO;
        // The content is shown first and the list is stored; the empty view replaces the content
        // only when the list is null or empty.
        this.activity.pageLoadingView.showContent();
        this.activity.subjects = dto.content;
        this.activity.adapter.notifyDataSetChanged();
        if (this.activity.subjects == null || this.activity.subjects.isEmpty()) {
            this.activity.pageLoadingView.showEmpty();
        }

    }
}
