/*
 * Fills MySupportFragment's list from the my-support response. Errors and alerts show the page's
 * network error state. A response replaces the items with the groupon info and then the share
 * info, each only if present. It stamps the groupon info with the same elapsed-realtime value kept
 * as groupId, and falls back to a single plain MYData placeholder when nothing was added. The
 * adapter is notified at the end.
 */
package com.mia.miababy.module.groupon.home;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponMySupportDTO;
import com.mia.miababy.model.MYData;

final class MySupportCallback extends ApiCallback {
    final MySupportFragment fragment;

    MySupportCallback(MySupportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.fragment.pageLoadingView.showNetworkError();
    }

    @Override
    protected final boolean shouldShowError() {
        return true;
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.fragment.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Refresh and loading indicators end when the answer arrives, before any data is handled.
        this.fragment.recyclerView.onRefreshComplete();
        this.fragment.loading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GrouponMySupportDTO grouponMySupportDTO = (GrouponMySupportDTO) baseDTO;
        super.onData(grouponMySupportDTO);
        if (grouponMySupportDTO != null) {
            // Clearing here makes each response a full replacement of the list rather than an
            // append.
            this.fragment.items.clear();
        }
        this.fragment.pageLoadingView.showContent();
        if (grouponMySupportDTO.content != null) {
            // One elapsed-realtime value goes to both groupId and the groupon info's startTime, so
            // the groupon row and the share row are bound with the same timestamp.
            this.fragment.groupId = SystemClock.elapsedRealtime();
            if (grouponMySupportDTO.content.groupon_info != null) {
                grouponMySupportDTO.content.groupon_info.startTime = this.fragment.groupId;
                this.fragment.items.add(grouponMySupportDTO.content.groupon_info);
            }
            if (grouponMySupportDTO.content.share_info != null) {
                this.fragment.items.add(grouponMySupportDTO.content.share_info);
            }
        }
        // a plain MYData item stands for the empty view
        if (this.fragment.items.isEmpty()) {
            // Keeps at least one row, so a response without groupon or share info still shows the
            // empty view and its go button.
            this.fragment.items.add(new MYData());
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}
