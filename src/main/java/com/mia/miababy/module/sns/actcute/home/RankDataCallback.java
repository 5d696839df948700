/*
 * Handles a rank page requested by ActcuteRankFragment.requestRankPage: it updates rankList,
 * pageIndex and isNoMoreData, then refreshes the adapter and the empty state.
 */
package com.mia.miababy.module.sns.actcute.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.ActCuteIndexDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class RankDataCallback extends ApiCallback {

    final ActcuteRankFragment fragment;

    RankDataCallback(ActcuteRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // After the base handling, the network error view replaces the whole list, even when
        // earlier pages were showing.
        fragment.loadingView.showNetworkError();
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // isLoading is cleared when the answer arrives, so the guard in requestRankPage covers
        // the whole time until then.
        fragment.isLoading = false;
        fragment.loadingView.showContent();
    }

    @Override
    public final void onRequestSuccess(BaseDTO dto) {
        ActCuteIndexDto indexDto = (ActCuteIndexDto) dto;
        if (indexDto.content != null) {
            // Page 1, as after an error retry, replaces the list; later pages append to it.
            if (fragment.pageIndex == 1) {
                fragment.rankList.clear();
            }
            if (indexDto.content.rank_list != null) {
                fragment.rankList.addAll(indexDto.content.rank_list);
            }
            // Example: an empty page 3 sets isNoMoreData, which stops load-more. An empty page 1
            // does not set it and shows the empty state instead. Null content leaves pageIndex
            // unchanged, so the next load-more asks for the same page again.
            fragment.isNoMoreData = fragment.pageIndex > 1 && (indexDto.content.rank_list == null || indexDto.content.rank_list.isEmpty());
            fragment.pageIndex++;
        }

        fragment.adapter.notifyDataSetChanged();
        fragment.loadingView.showEmpty(fragment.rankList.isEmpty());
    }
}
