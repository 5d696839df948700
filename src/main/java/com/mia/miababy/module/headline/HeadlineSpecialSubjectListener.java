/*
 * Handles the topic request for HeadlineSpecialSubjectListActivity. On error, it shows the
 * full-page network error only when nothing is on screen, meaning an empty adapter and an unset
 * header; otherwise it shows a toast and keeps the existing content. A response with content shows
 * the page, sets the header and appends any headlines. A response without content shows the empty
 * page, using the alert text when one is present.
 */
package com.mia.miababy.module.headline;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SpecialSubjectListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class HeadlineSpecialSubjectListener extends ApiCallback<SpecialSubjectListDto> {
    final HeadlineSpecialSubjectListActivity activity;

    HeadlineSpecialSubjectListener(HeadlineSpecialSubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (activity.adapter.isEmpty() && !activity.header.isSet()) {
            activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        SpecialSubjectListDto result = (SpecialSubjectListDto) dto;
        if (result == null || result.content == null) {
            if (dto != null && dto.alert != null) {
                activity.pageLoadingView.setEmptyText(dto.alert);
            }
            activity.pageLoadingView.showEmpty();
        } else {
            activity.pageLoadingView.showContent();
        }
        if (result.content != null) {
            activity.header.setSubject(result.content.headline_topic);
            if (result.content.headline_list != null && !result.content.headline_list.isEmpty()) {
                // Headlines are added only when the list is non-null and non-empty; the header is
                // set even when there are none.
                activity.adapter.addHeadlines(result.content.headline_list, false);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Ends the pull-to-refresh animation and clears requesting, so the activity can send
        // another request.
        activity.listView.onRefreshComplete();
        activity.requesting = false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        // An alert response shows the empty page without setting any alert text on it.
        activity.pageLoadingView.showEmpty();
    }
}
