/*
 * Handles the recommended user list for SNSHomeExpertTabFragment. A non-empty reply replaces the
 * fragment's users. The toolbar is shown only while users exist, and then the adapter and loading
 * view are refreshed. Errors and alerts use the base handling when users are already shown, and
 * show a network error page when there are none.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupExpertUserListDTO;

final class ExpertUserListCallback extends ApiCallback {

    final SNSHomeExpertTabFragment fragment;

    ExpertUserListCallback(SNSHomeExpertTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onError(VolleyError error) {
        if (fragment.users != null && !fragment.users.isEmpty()) {
            super.onError(error);
        } else {
            fragment.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (fragment.users != null && !fragment.users.isEmpty()) {
            super.onAlert(baseDTO);
        } else {
            fragment.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.isRequesting = false;
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDTO) {
        MYGroupExpertUserListDTO expertUserListDTO = (MYGroupExpertUserListDTO) baseDTO;
        if (expertUserListDTO != null && expertUserListDTO.content != null && expertUserListDTO.content.user_list != null && !expertUserListDTO.content.user_list.isEmpty()) {
            // An empty or missing reply keeps the earlier users rather than clearing them.
            fragment.users = expertUserListDTO.content.user_list;
        }
        // Toolbar visibility follows the list as it stands after this reply: visible with one or
        // more users, gone with none.
        fragment.toolbar.setVisibility(fragment.users != null && !fragment.users.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.expertAdapter.notifyDataSetChanged();
        // Content is shown even when there are no users, with the toolbar left hidden.
        fragment.pageLoadingView.showContent();
    }
}
