/*
 * Handles one history page response. The first page replaces the activity's items, later pages are
 * appended, and a missing or empty page sets noMoreData. Errors and server alerts show the
 * full-page network error while nothing is listed and a toast otherwise, leaving page unchanged so
 * a retry asks for the same page.
 */
package com.mia.miababy.module.toppick.checkout;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FactoryCheckoutHistoryDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class HistoryResponseListener extends ApiCallback {
    private final FactoryCheckoutHistoryActivity activity;
    /**
     * The page this listener was created for; it decides whether items are cleared and what the
     * next page becomes.
     */
    private final int page;

    HistoryResponseListener(FactoryCheckoutHistoryActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (this.activity.items.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        // Returning false leaves all error display to onError.
        return false;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        this.onError(null);
    }

    @Override
    public final void onStart() {
        // The guard is cleared when the request finishes, before its outcome is handled.
        this.activity.requesting = false;
    }

    @Override
    public final void onDataLoaded(BaseDTO data) {
        FactoryCheckoutHistoryDTO dto = (FactoryCheckoutHistoryDTO) data;
        super.onDataLoaded(dto);
        this.activity.pageLoadingView.showContent();
        // Page 1 clears the list first, so a reload replaces the existing entries instead of
        // duplicating them.
        if (this.page == 1) {
            this.activity.items.clear();
        }
        if (dto != null && dto.content != null && dto.content.verifi_factory != null && !dto.content.verifi_factory.isEmpty()) {
            this.activity.items.addAll(dto.content.verifi_factory);
        } else {
            this.activity.noMoreData = true;
        }

        // The empty view shows only when nothing is loaded at all; an empty later page just ends
        // the paging.
        if (this.activity.items.isEmpty()) {
            this.activity.pageLoadingView.showEmpty();
        }

        this.activity.adapter.notifyDataSetChanged();
        // The next page is derived from the requested page rather than the field, so loading page
        // 2 sets the activity's page to 3.
        this.activity.page = this.page + 1;
    }

}
