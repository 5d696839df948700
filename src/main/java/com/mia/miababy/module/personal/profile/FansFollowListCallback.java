/*
 * Handles the user-list response for FansFollowActivity. onStart clears the loading indicators,
 * onSuccess passes the returned user_list to bindUserList, and onError picks how to report a
 * failure based on whether any users are already shown.
 */
package com.mia.miababy.module.personal.profile;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class FansFollowListCallback extends ApiCallback<UserListDto> {

    private final FansFollowActivity activity;

    FansFollowListCallback(FansFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // When no users have been loaded yet, the full network-error view replaces the list.
        // Otherwise the list stays visible and only a toast is shown.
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
