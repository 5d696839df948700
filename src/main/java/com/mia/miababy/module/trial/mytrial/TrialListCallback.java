/*
 * Handles the response to one trial-list request for a MyTrialListFragment. onRequestSuccess
 * replaces the list when pageIndex is 1 and appends otherwise, then advances pageIndex; an empty
 * page sets isEnd. onRequestFinish clears isLoading and ends the refresh animation, which lets the
 * next request go out.
 */
package com.mia.miababy.module.trial.mytrial;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TrialMyTrialDto;
import com.mia.miababy.model.TrialItem;

import java.util.ArrayList;

/**
 * 当前申请列表 接口回调处理
 */
final class TrialListCallback extends ApiCallback {
    final MyTrialListFragment fragment;
    TrialListCallback(MyTrialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // The full-page network error is shown only when nothing is on screen. Otherwise the base
        // class handles the error and the loaded items stay visible.
        if (fragment.trialItems.isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onRequestFinish() {
        super.onRequestFinish();
        fragment.isLoading = false;
        fragment.refreshView.onRefreshComplete();
        if (fragment.trialItems.isEmpty()) {
            fragment.pageLoadingView.showEmpty();
        }
    }

    @Override
    public final void onRequestSuccess(BaseDTO baseDto) {
        TrialMyTrialDto dto = (TrialMyTrialDto) baseDto;
        super.onRequestSuccess(dto);
        ArrayList<TrialItem> trialList = dto.content.trial_list;
        if (trialList != null && !trialList.isEmpty()) {
            // For example, a refresh sets pageIndex to 1, so page 1's items replace the old list
            // and pageIndex becomes 2 for the next load-more.
            if (fragment.pageIndex == 1) {
                fragment.trialItems.clear();
            }
            fragment.trialItems.addAll(trialList);
            fragment.pageIndex++;
            fragment.isEnd = false;
            fragment.adapter.notifyDataSetChanged();// 刷新界面
        } else {
            // An empty page leaves pageIndex unchanged, so a later refresh still resets correctly.
            fragment.isEnd = true;
        }
        if (fragment.trialItems.isEmpty()) {
            fragment.pageLoadingView.showEmpty();
        } else {
            fragment.pageLoadingView.showContent();
        }
    }
}
