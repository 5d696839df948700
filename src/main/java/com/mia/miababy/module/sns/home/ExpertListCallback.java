/*
 * Handles each page of the paged expert request for SNSHomeExpertListFragment. When a request
 * starts, the fragment's loading state is reset. A successful page is appended to experts and
 * advances the page counter. The loading view then shows empty or content depending on whether any
 * experts are held. Errors and alerts show the empty state when nothing is loaded yet, and use the
 * base handling otherwise.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupExpertListDTO;

final class ExpertListCallback extends ApiCallback {

    final SNSHomeExpertListFragment fragment;

    ExpertListCallback(SNSHomeExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // With no experts loaded, the page shows the empty state instead of the base error
        // handling.
        if (fragment.experts == null || fragment.experts.isEmpty()) {
            fragment.loadingView.showEmpty();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (fragment.experts == null || fragment.experts.isEmpty()) {
            fragment.loadingView.showEmpty();
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        SNSHomeExpertListFragment.resetLoading(fragment);
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDTO) {
        MYGroupExpertListDTO expertDTO = (MYGroupExpertListDTO) baseDTO;
        // Results are appended, and page advances only on a non-empty result. noMore becomes
        // false after items arrive and true on an empty or missing response.
        if (expertDTO != null && expertDTO.content != null && expertDTO.content.user_profile_list != null && !expertDTO.content.user_profile_list.isEmpty()) {
            fragment.experts.addAll(expertDTO.content.user_profile_list);
            // Each non-empty page raises page by one, for example from 1 to 2, and the scroll
            // listener passes that value to the next request.
            ++fragment.page;
            fragment.noMore = false;
        } else {
            fragment.noMore = true;
        }

        // Decided on the whole list, so an empty later page still leaves earlier results on
        // screen.
        if (fragment.experts.isEmpty()) {
            fragment.loadingView.showEmpty();
        } else {
            fragment.loadingView.showContent();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
