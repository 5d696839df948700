/*
 * Loads the ranking page for ClearHappyRankingFragment. Entries are appended to the fragment's
 * dataList, then the fragment's adapter is notified. A reply sets the background, adds an optional
 * description entry and then the ranked users. Alert code 1126 becomes a message entry, and other
 * failures show the network error only while dataList is empty.
 */
package com.mia.miababy.module.sns.cchappy;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ClearHappyUserRankingDto;
import com.mia.miababy.utils.AppUtils;

final class RankingCallback extends ApiCallback {
    final ClearHappyRankingFragment fragment;

    RankingCallback(ClearHappyRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        // Rows already shown are kept when a later load fails.
        if(fragment.dataList.isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        // code 1126 carries a message that is shown as an empty-state row
        if (data.code == 1126) {
            RankEntry entry = new RankEntry(fragment, 2);
            entry.text = data.alert;
            fragment.dataList.add(entry);
            fragment.adapter.notifyDataSetChanged();
            fragment.pageLoadingView.showContent();
        } else {
            // onError ignores its argument, so passing null routes every other alert to the same
            // error handling.
            onError(null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Ends the pull-to-refresh indicator as soon as the answer arrives.
        fragment.refreshList.onRefreshComplete();
        fragment.loading = false;
    }

    @Override
    public final void onData(BaseDTO dto) {
        ClearHappyUserRankingDto data = (ClearHappyUserRankingDto) dto;
        super.onData(data);
        fragment.pageLoadingView.showContent();
        if (data.content != null) {
            fragment.mainLayout.setBackgroundColor(AppUtils.parseColor(data.content.rank_back_color, 0xFF8ED6FF));

            // The description entry is added before rank_users, so it leads the list.
            if(!TextUtils.isEmpty(data.content.rank_desc)){
                RankEntry entry = new RankEntry(fragment, 1);
                entry.text = data.content.rank_desc;
                entry.colorKey = data.content.rank_desc_color;
                fragment.dataList.add(entry);
                // pageNum is set in step with the description entry: 1 when one was added, 0 when
                // not.
                fragment.pageNum = 1;
            } else {
                fragment.pageNum = 0;
            }

            if(data.content.rank_users != null) {
                fragment.dataList.addAll(data.content.rank_users);
            }

            // The adapter is only notified when content exists; a null content leaves the list
            // unchanged.
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
