/*
 * Handles the user-list response for FansFollowActivity the same way FansFollowListCallback does:
 * onStart clears the indicators, onSuccess binds the returned user_list, and onError chooses
 * between the full error view and a toast.
 */
package com.mia.miababy.module.personal.profile;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class FansFollowReloadCallback extends ApiCallback<UserListDto> {

    private final FansFollowActivity activity;

    FansFollowReloadCallback(FansFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // With an empty user list, the network-error view replaces the list. With users already
        // shown, only a toast appears.
        if(this.activity.adapter.users.isEmpty()) {
            this.activity.mNetworkError.setVisibility(View.VISIBLE);
            this.activity.mListview.setVisibility(View.GONE);
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // Expects content in the response; its user_list goes to bindUserList.
        FansFollowActivity.bindUserList(this.activity, ((UserListDto)baseDTO).content.user_list);
    }

    @Override
    public final void onStart() {
        // On start, the progress and pull-to-refresh indicators are cleared before resetLoading
        // runs.
        this.activity.dismissProgressLoading();
        this.activity.mListview.onRefreshComplete();

        FansFollowActivity.resetLoading(this.activity);
    }
}
