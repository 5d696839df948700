/*
 * Handles paged responses for the supported-user list. Errors and alerts show the full-page
 * network error only while the list is empty; otherwise the base callback handles them and the
 * loaded users stay. A response appends its users, clearing first on page 1, or marks the end when
 * the page is empty. It then updates the activity's id, share info and status header, and shows
 * the empty view when no users are held.
 */
package com.mia.miababy.module.groupon.home;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponSupportUserListDto;

final class SupportedUserListCallback extends ApiCallback {
    final GrouponSupportedUserListActivity activity;

    SupportedUserListCallback(GrouponSupportedUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.activity.users.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (this.activity.users.isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pull-to-refresh ends as soon as the answer arrives.
        this.activity.listView.refreshComplete();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GrouponSupportUserListDto dto = (GrouponSupportUserListDto) baseDTO;
        if (!(dto == null || dto.content == null)) {
            if (dto.content.supported_user_list == null || dto.content.supported_user_list.isEmpty()) {
                // An empty page sets endReached and leaves the held users alone, even on page 1.
                this.activity.endReached = true;
            } else {
                // Page 1 replaces the list and later pages append, so page 2 arriving after 20
                // users gives 20 plus the new ones.
                if (this.activity.page == 1) {
                    this.activity.users.clear();
                }
                this.activity.users.addAll(dto.content.supported_user_list);
                this.activity.endReached = false;
            }
            // Reset from the elapsed-realtime clock on every response that has content.
            this.activity.activityId = SystemClock.elapsedRealtime();
            this.activity.shareInfo = dto.content.share_info;
            this.activity.showSupportStatus(dto.content.groupon_status, dto.content.title);
        }
        this.activity.pageLoadingView.showContent();
        this.activity.showEmptyView(this.activity.users.isEmpty());
        // The adapter is notified only when users exist; with none, the empty view is shown
        // instead.
        if (!this.activity.users.isEmpty()) {
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
